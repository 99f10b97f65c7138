/*
 * Builds one Koin module at class load by running the working hours declaration on a fresh Module,
 * then publishes it as BDEntCounter.
 */
package app.di4;

import app.di.bodies.CommunityModulesKt;
import org.koin.core.module.Module;


public abstract class QuaternaryConfigs {
    public static final Module BDEntCounter;

    static {
        Module module = new Module();
        CommunityModulesKt.getWorkingHoursDeclaration().invoke(module);
        BDEntCounter = module;
    }
}
