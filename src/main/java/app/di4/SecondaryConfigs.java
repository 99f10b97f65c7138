/*
 * Creates one Koin module during class initialisation, fills it with the community declaration and
 * exposes it through COMPUTER.
 */
package app.di4;

import app.di.bodies.CommunityModulesKt;
import org.koin.core.module.Module;


public abstract class SecondaryConfigs {
    public static final Module COMPUTER;

    static {
        Module module = new Module();
        CommunityModulesKt.getCommunityDeclaration().invoke(module);
        COMPUTER = module;
    }
}
