package fourteenth

import org.koin.dsl.module
import app.di.bodies.postsDeclaration
import app.di.bodies.commentsDeclaration

/** One of the modules SoldenorApplication starts Koin with; its body is [postsDeclaration]. */
val fourteenthModule = module(moduleDeclaration = postsDeclaration)
/** One of the modules SoldenorApplication starts Koin with; its body is [commentsDeclaration]. */
val fourteenthAlternateModule = module(moduleDeclaration = commentsDeclaration)
