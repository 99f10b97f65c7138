package config;

import app.di.bodies.CommunityModulesKt;
import org.koin.core.module.Module;

public abstract class SharedConfig {
    public static final Module config;

    // Lets the exit-nursery declarations fill a fresh module.
    static {
        // config is assigned only after the lambda has filled the module.
        Module module = new Module();
        CommunityModulesKt.getExitNurseryDeclaration().invoke(module);
        config = module;
    }
}
