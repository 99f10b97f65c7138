package tenth

import org.koin.dsl.module
import app.di.bodies.timetableDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [timetableDeclaration]. */
val tenthModule = module(moduleDeclaration = timetableDeclaration)
