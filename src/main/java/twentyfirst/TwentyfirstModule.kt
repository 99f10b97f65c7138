package twentyfirst

import org.koin.dsl.module
import app.di.bodies.reportDetailsDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [reportDetailsDeclaration]. */
val twentyFirstModule = module(moduleDeclaration = reportDetailsDeclaration)
