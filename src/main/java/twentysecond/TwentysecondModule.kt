package twentysecond

import org.koin.dsl.module
import app.di.bodies.storiesDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [storiesDeclaration]. */
val twentySecondModule = module(moduleDeclaration = storiesDeclaration)
