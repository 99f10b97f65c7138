/*
 * Returns the shared EntryUISerializer on every call and holds no state.
 */
package app.reports.serializers;

import app.serial.api.Serializer;

public final class EntrySerializers {
    public final Serializer serializer() {
        return EntryUISerializer.INSTANCE;
    }
}
