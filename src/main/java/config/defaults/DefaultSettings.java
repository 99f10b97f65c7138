package config.defaults;

import Hc.a_2;

import app.ui.lambdas.ConfigLambda;

public abstract class DefaultSettings {
    public static final a_2 defaults;

    static {
        // Runs once at class initialization; the builder is filled before it is published through
        // defaults.
        ConfigLambda configLambda = new ConfigLambda(12);
        a_2 configBuilder = new a_2();
        configLambda.invoke(configBuilder);
        defaults = configBuilder;
    }
}
