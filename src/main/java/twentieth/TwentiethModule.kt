package twentieth

import org.koin.dsl.module
import app.di.bodies.cloudMessagingDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [cloudMessagingDeclaration]. */
val twentiethModule = module(moduleDeclaration = cloudMessagingDeclaration)
