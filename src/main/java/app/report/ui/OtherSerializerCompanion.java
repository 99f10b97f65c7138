/*
 * Returns the shared RecommendationSerializer instance on each call to serializer().
 */
package app.report.ui;

import app.serial.api.Serializer;

public final class OtherSerializerCompanion {
    public final Serializer serializer() {
        return RecommendationSerializer.INSTANCE;
    }
}
