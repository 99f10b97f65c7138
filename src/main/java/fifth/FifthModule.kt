package fifth

import org.koin.dsl.module
import app.di.bodies.ordersDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [ordersDeclaration]. */
val fifthModule = module(moduleDeclaration = ordersDeclaration)
