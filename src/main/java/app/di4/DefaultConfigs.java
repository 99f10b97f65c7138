/*
 * Builds one Koin module at class load by applying the teacher reports declaration to a fresh
 * Module, then publishes it as DEFAULT.
 */
package app.di4;

import app.di.bodies.ReportsModulesKt;
import org.koin.core.module.Module;



public abstract class DefaultConfigs {
    public static final Module DEFAULT;

    static {
        Module module = new Module();
        ReportsModulesKt.getTeacherReportsDeclaration().invoke(module);
        DEFAULT = module;
    }
}
