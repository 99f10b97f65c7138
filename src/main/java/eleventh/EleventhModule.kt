package eleventh

import org.koin.dsl.module
import app.di.bodies.invoicesDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [invoicesDeclaration]. */
val eleventhModule = module(moduleDeclaration = invoicesDeclaration)
