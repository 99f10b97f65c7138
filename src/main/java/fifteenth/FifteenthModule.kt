package fifteenth

import org.koin.dsl.module
import app.di.bodies.cartDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [cartDeclaration]. */
val fifteenthModule = module(moduleDeclaration = cartDeclaration)
