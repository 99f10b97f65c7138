/*
 * Hands out the shared FCMModelSerializer singleton from serializer().
 */
package crashlytics.serial.session;

import kotlinx.serialization.KSerializer;

public final class SessionSerializerHolderAlt {
    public final KSerializer serializer() {
        return FCMModelSerializer.INSTANCE;
    }
}
