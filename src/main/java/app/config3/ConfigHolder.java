/*
 * Creates one ConfigBuilder during class initialization, hands it to a DispatchLambda built with
 * 23, then publishes it as instance.
 */
package app.config3;

import config.ConfigBuilder;

import app.di4.DispatchLambda;

public abstract class ConfigHolder {

    public static final ConfigBuilder instance;

    static {
        DispatchLambda dispatchLambda = new DispatchLambda(23);
        ConfigBuilder configBuilder = new ConfigBuilder();
        dispatchLambda.invoke(configBuilder);
        instance = configBuilder;
    }

}
