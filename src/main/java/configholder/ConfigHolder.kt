package configholder

import org.koin.dsl.module
import app.di.bodies.updateProfileDeclaration

/** Holds the profile update module, which SoldenorApplication starts Koin with. */
object ConfigHolder {
    val instance = module(moduleDeclaration = updateProfileDeclaration)
}
