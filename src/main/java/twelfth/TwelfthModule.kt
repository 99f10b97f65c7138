package twelfth

import org.koin.dsl.module
import app.di.bodies.ratingDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [ratingDeclaration]. */
val twelfthModule = module(moduleDeclaration = ratingDeclaration)
