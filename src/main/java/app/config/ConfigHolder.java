package app.config;

import app.ui.lambdas.ConfigLambda;

import builder.ConfigBuilder;

/**
 * Holds the global application {@link ConfigBuilder}.
 *
 * <p>[config] is created and filled by {@link ConfigLambda} once, in the static initializer.
 */
public abstract class ConfigHolder {
    public static final ConfigBuilder config;

    static {
        // The builder is filled completely before being assigned. This runs once, at class
        // initialization.
        ConfigLambda lambda = new ConfigLambda(29);
        ConfigBuilder builder = new ConfigBuilder();
        lambda.invoke(builder);
        config = builder;
    }
}
