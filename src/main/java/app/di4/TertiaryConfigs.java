package app.di4;

import config.ConfigBuilder;

public abstract class TertiaryConfigs {
    public static final ConfigBuilder EGSR;

    static {
        // Runs once at class initialization. EGSR is assigned only after invoke has configured the
        // builder.
        DispatchLambda configureInShellViewHotEgsr = new DispatchLambda(2);
        ConfigBuilder standardConfiguration = new ConfigBuilder();
        configureInShellViewHotEgsr.invoke(standardConfiguration);
        EGSR = standardConfiguration;
    }
}
