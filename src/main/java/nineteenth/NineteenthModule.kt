package nineteenth

import org.koin.dsl.module
import app.di.bodies.parentHomeDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [parentHomeDeclaration]. */
val nineteenthModule = module(moduleDeclaration = parentHomeDeclaration)
