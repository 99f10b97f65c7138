/*
 * Hands out the shared ParentCommentParamSerializer singleton from serializer().
 */
package app.reports;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializerHolder {
    public final KSerializer serializer() {
        return ParentCommentParamSerializer.INSTANCE;
    }
}
