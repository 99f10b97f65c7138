package ninth

import org.koin.dsl.module
import app.di.bodies.attendanceDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [attendanceDeclaration]. */
val ninthModule = module(moduleDeclaration = attendanceDeclaration)
