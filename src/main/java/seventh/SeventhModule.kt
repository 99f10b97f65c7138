package seventh

import org.koin.dsl.module
import app.di.bodies.reportAnalysisDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [reportAnalysisDeclaration]. */
val seventhModule = module(moduleDeclaration = reportAnalysisDeclaration)
