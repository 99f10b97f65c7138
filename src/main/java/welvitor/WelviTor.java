package welvitor;

import config.ConfigBuilder;

import app.di4.DispatchLambda;

public abstract class WelviTor {
    public static final ConfigBuilder DEMAND;

    static {
        // Runs once at class initialization. DEMAND is assigned only after invoke has configured
        // the builder with DispatchLambda(4).
        DispatchLambda configureInShellViewHotBtdDemand = new DispatchLambda(4);
        ConfigBuilder demandConfiguration = new ConfigBuilder();
        configureInShellViewHotBtdDemand.invoke(demandConfiguration);
        DEMAND = demandConfiguration;
    }
}
