package sixth

import org.koin.dsl.module
import app.di.bodies.parentReportsDeclaration
import app.di.bodies.videoUploadDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [parentReportsDeclaration]. */
val sixthModule = module(moduleDeclaration = parentReportsDeclaration)
/** One of the modules SoldenorApplication starts Koin with; its body is [videoUploadDeclaration]. */
val sixthAlternateModule = module(moduleDeclaration = videoUploadDeclaration)
