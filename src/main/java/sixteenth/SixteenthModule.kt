package sixteenth

import org.koin.dsl.module
import app.di.bodies.galleryDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [galleryDeclaration]. */
val sixteenthModule = module(moduleDeclaration = galleryDeclaration)
