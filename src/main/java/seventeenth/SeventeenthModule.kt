package seventeenth

import org.koin.dsl.module
import app.di.bodies.profileDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [profileDeclaration]. */
val seventeenthModule = module(moduleDeclaration = profileDeclaration)
