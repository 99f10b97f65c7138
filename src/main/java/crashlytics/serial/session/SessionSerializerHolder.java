/*
 * Hands out the shared FCMEntitySerializer singleton from serializer().
 */
package crashlytics.serial.session;

import kotlinx.serialization.KSerializer;

public final class SessionSerializerHolder {
    public final KSerializer serializer() {
        return FCMEntitySerializer.INSTANCE;
    }
}
