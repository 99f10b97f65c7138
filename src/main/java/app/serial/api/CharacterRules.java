/*
 * Builds four shared SinkContext objects once, when the class loads. They are named for word and
 * grapheme movement, forward and backward. Each pairs a type code with its own module object, and
 * the word pair and the grapheme pair use different code pairs.
 */
package app.serial.api;

import app.di.modules.ModuleLambda;
import app.di2.ModuleDefinition;
import flags.FeatureFlags;
import sinks.SinkContext;

public abstract class CharacterRules {
    public static final SinkContext wordForward;
    public static final SinkContext wordBackward;
    public static final SinkContext graphemeForward;
    public static final SinkContext graphemeBackward;

    // The flag selects which kind of context each rule is built with.
    static {
        ModuleLambda modulesEntrypoint = new ModuleLambda(2);
        // The flag is read only once, at class load, so changing it afterward leaves all four
        // contexts as they were built.
        boolean commit27396675 = FeatureFlags.enabled;
        wordForward = commit27396675 ? new SinkContext(7, modulesEntrypoint) : new SinkContext(9, modulesEntrypoint);
        ModuleLambda modulesEntrypoint2 = new ModuleLambda(3);
        wordBackward = commit27396675 ? new SinkContext(7, modulesEntrypoint2) : new SinkContext(9, modulesEntrypoint2);
        ModuleDefinition moduleBuilder = new ModuleDefinition(21);
        graphemeForward = commit27396675 ? new SinkContext(8, moduleBuilder) : new SinkContext(10, moduleBuilder);
        ModuleDefinition moduleBuilder2 = new ModuleDefinition(22);
        graphemeBackward = commit27396675 ? new SinkContext(8, moduleBuilder2) : new SinkContext(10, moduleBuilder2);
    }
}
