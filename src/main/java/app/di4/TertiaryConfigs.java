/*
 * Creates one Koin module during class initialisation, fills it with the nursery application
 * declaration and exposes it through EGSR.
 */
package app.di4;

import app.di.bodies.CommunityModulesKt;
import org.koin.core.module.Module;


public abstract class TertiaryConfigs {
    public static final Module EGSR;

    static {
        Module module = new Module();
        CommunityModulesKt.getNurseryApplicationDeclaration().invoke(module);
        EGSR = module;
    }
}
