/*
 * Builds one Koin module at class load from the add report declaration and publishes it as DEMAND
 * only after it is filled.
 */
package welvitor;

import app.di.bodies.ReportsModulesKt;
import org.koin.core.module.Module;



public abstract class WelviTor {
    public static final Module DEMAND;

    static {
        Module module = new Module();
        ReportsModulesKt.getAddReportDeclaration().invoke(module);
        DEMAND = module;
    }
}
