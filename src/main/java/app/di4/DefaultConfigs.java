package app.di4;

import config.ConfigBuilder;

import io.ktor.network.sockets.b_2;

public abstract class DefaultConfigs {
    public static final ConfigBuilder DEFAULT;

    static {
        // The JVM runs this block once, before DEFAULT is first read. The field is assigned only
        // after invoke has finished configuring the builder.
        b_2 configureDefaultKoinApp = new b_2(28);
        ConfigBuilder extractConfig = new ConfigBuilder();
        configureDefaultKoinApp.invoke(extractConfig);
        DEFAULT = extractConfig;
    }
}
