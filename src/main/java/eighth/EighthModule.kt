package eighth

import org.koin.dsl.module
import app.di.bodies.sharedDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [sharedDeclaration]. */
val eighthModule = module(moduleDeclaration = sharedDeclaration)
