/*
 * Returns the shared InfoDetailsUISerializer on every call and holds no state.
 */
package app.reports.serializers;

import app.serial.api.Serializer;

public final class AttachmentSerializers {
    public final Serializer serializer() {
        return InfoDetailsUISerializer.INSTANCE;
    }
}
