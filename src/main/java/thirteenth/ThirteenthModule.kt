package thirteenth

import org.koin.dsl.module
import app.di.bodies.splashDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [splashDeclaration]. */
val thirteenthModule = module(moduleDeclaration = splashDeclaration)
