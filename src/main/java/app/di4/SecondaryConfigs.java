package app.di4;

import config.ConfigBuilder;

public abstract class SecondaryConfigs {
    public static final ConfigBuilder COMPUTER;

    static {
        // Runs once at class initialization. COMPUTER is assigned only after invoke has configured
        // the builder.
        DispatchLambda configureInShellViewHotBtbDevelop = new DispatchLambda(1);
        ConfigBuilder computerConfiguration = new ConfigBuilder();
        configureInShellViewHotBtbDevelop.invoke(computerConfiguration);
        COMPUTER = computerConfiguration;
    }
}
