package eighteenth

import org.koin.dsl.module
import app.di.bodies.eventsDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [eventsDeclaration]. */
val eighteenthModule = module(moduleDeclaration = eventsDeclaration)
