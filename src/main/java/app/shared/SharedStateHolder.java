/*
 * Builds one Koin Module at class load and fills it with HomeModulesKt's notifications
 * declaration.
 */
package app.shared;

import app.di.bodies.HomeModulesKt;
import org.koin.core.module.Module;


public abstract class SharedStateHolder {
    public static final Module sharedState;

    static {
        Module module = new Module();
        HomeModulesKt.getNotificationsDeclaration().invoke(module);
        sharedState = module;
    }
}
