/*
 * Returns the shared NoteSerializer instance on each call to serializer().
 */
package app.report.ui;

import app.serial.api.Serializer;

public final class ModelSerializerCompanion {
    public final Serializer serializer() {
        return NoteSerializer.INSTANCE;
    }
}
