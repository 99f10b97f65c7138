package first

import org.koin.dsl.module
import app.di.bodies.coreDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [coreDeclaration]. */
val firstModule = module(moduleDeclaration = coreDeclaration)
