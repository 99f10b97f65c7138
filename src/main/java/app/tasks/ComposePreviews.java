/*
 * Holds one static content object, built once when the class loads from a ModuleDefinition created
 * with fixed arguments.
 */
package app.tasks;

import app.di.definitions.ModuleDefinition;

public abstract class ComposePreviews {
    public static final androidx.compose.runtime.internal.a_2 previewContent;

    static {
        ModuleDefinition definition = new ModuleDefinition((byte) 0, 11);
        previewContent = new androidx.compose.runtime.internal.a_2(false, -723984889, definition);
    }
}
