package second

import org.koin.dsl.module
import app.di.bodies.authDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [authDeclaration]. */
val secondModule = module(moduleDeclaration = authDeclaration)
