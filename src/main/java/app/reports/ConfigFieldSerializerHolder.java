/*
 * Hands out the shared ReportsResponseSerializer singleton from serializer().
 */
package app.reports;

import kotlinx.serialization.KSerializer;

public final class ConfigFieldSerializerHolder {
    public final KSerializer serializer() {
        return ReportsResponseSerializer.INSTANCE;
    }
}
