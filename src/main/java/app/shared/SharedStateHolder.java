package app.shared;

import app.ui.lambdas.ConfigLambda;

public abstract class SharedStateHolder {
    public static final Hc.a_2 sharedState;

    static {
        ConfigLambda declaration = new ConfigLambda(4);
        Hc.a_2 module = new Hc.a_2();
        // Configured before assignment, so readers never see an unconfigured module.
        declaration.invoke(module);
        sharedState = module;
    }
}
