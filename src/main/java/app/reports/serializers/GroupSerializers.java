/*
 * Returns the shared ReportDetailsUISerializer on every call and holds no state.
 */
package app.reports.serializers;

import app.serial.api.Serializer;

public final class GroupSerializers {
    public final Serializer serializer() {
        return ReportDetailsUISerializer.INSTANCE;
    }
}
