package third

import org.koin.dsl.module
import app.di.bodies.bannersDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [bannersDeclaration]. */
val thirdModule = module(moduleDeclaration = bannersDeclaration)
