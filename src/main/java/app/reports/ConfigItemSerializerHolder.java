/*
 * Hands out the shared ReportResponseSerializer singleton from serializer().
 */
package app.reports;

import kotlinx.serialization.KSerializer;

public final class ConfigItemSerializerHolder {
    public final KSerializer serializer() {
        return ReportResponseSerializer.INSTANCE;
    }
}
