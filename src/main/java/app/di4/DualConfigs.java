package app.di4;

import config.ConfigBuilder;

public abstract class DualConfigs {
    public static final ConfigBuilder AIM;
    public static final ConfigBuilder WSM;

    static {
        // Each field gets its own fresh builder, and the field is assigned only after its
        // configurator has run.
        io.ktor.network.sockets.b_2 configureInShellShowSelectionN = new io.ktor.network.sockets.b_2(29);
        ConfigBuilder extractConfiguration = new ConfigBuilder();
        configureInShellShowSelectionN.invoke(extractConfiguration);
        AIM = extractConfiguration;
        // DispatchLambda gets 0 here. The other config holders pass 1 to 4, each a different
        // value.
        DispatchLambda configureInShellViewHotBtbGroup = new DispatchLambda(0);
        ConfigBuilder scratchConfiguration = new ConfigBuilder();
        configureInShellViewHotBtbGroup.invoke(scratchConfiguration);
        WSM = scratchConfiguration;
    }
}
