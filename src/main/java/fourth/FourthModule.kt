package fourth

import org.koin.dsl.module
import app.di.bodies.countriesDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [countriesDeclaration]. */
val fourthModule = module(moduleDeclaration = countriesDeclaration)
