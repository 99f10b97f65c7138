package twentythird

import org.koin.dsl.module
import app.di.bodies.teacherHomeDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [teacherHomeDeclaration]. */
val twentyThirdModule = module(moduleDeclaration = teacherHomeDeclaration)
