package moduleset

import org.koin.dsl.module
import app.di.bodies.applicationsDeclaration
import app.di.bodies.assessmentDeclaration

/** Two of the modules SoldenorApplication starts Koin with. */
object ModuleSet {
    /** Development assessments. */
    val DEFAULT = module(moduleDeclaration = assessmentDeclaration)

    /** The user's applications to nurseries. */
    val ALTERNATE = module(moduleDeclaration = applicationsDeclaration)
}
