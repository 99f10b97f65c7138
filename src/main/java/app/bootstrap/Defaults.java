/*
 * Builds one shared ConfigBuilder when the class loads, letting a ConfigLambda fill it before it
 * is published in config.
 */
package app.bootstrap;

import app.core.text.ConfigLambda;

public abstract class Defaults {

    public static final builders.ConfigBuilder config;

    static {
        ConfigLambda configLambda = new ConfigLambda(29);
        builders.ConfigBuilder builder = new builders.ConfigBuilder();
        configLambda.invoke(builder);
        config = builder;
    }
}
