package app.di4;

import config.ConfigBuilder;

public abstract class QuaternaryConfigs {
    public static final ConfigBuilder BDEntCounter;

    static {
        // Runs once at class initialization. BDEntCounter is assigned only after invoke has
        // configured the builder.
        DispatchLambda configureInShellViewHotBtdEntCounter = new DispatchLambda(3);
        ConfigBuilder bDEntCounterConfiguration = new ConfigBuilder();
        configureInShellViewHotBtdEntCounter.invoke(bDEntCounterConfiguration);
        BDEntCounter = bDEntCounterConfiguration;
    }
}
