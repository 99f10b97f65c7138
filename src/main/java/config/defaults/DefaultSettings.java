/*
 * Builds one Koin Module at class load by applying the SharedModulesKt context declaration to it,
 * and publishes it as defaults.
 */
package config.defaults;

import app.di.bodies.SharedModulesKt;
import org.koin.core.module.Module;



public abstract class DefaultSettings {
    public static final Module defaults;

    static {
        Module module = new Module();
        SharedModulesKt.getContextDeclaration().invoke(module);
        defaults = module;
    }
}
