package instanceconfig

import org.koin.dsl.module
import app.di.bodies.dataStoreDeclaration

/** Holds the module of the app's preferences store, which SoldenorApplication starts Koin with. */
object ConfigHolder {
    val instance = module(moduleDeclaration = dataStoreDeclaration)
}
