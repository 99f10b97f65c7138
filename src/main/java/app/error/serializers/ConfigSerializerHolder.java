/*
 * Its serializer() method returns ApiErrorSerializer.INSTANCE and builds no new serializer.
 */
package app.error.serializers;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializerHolder {
   public final KSerializer serializer() {
      return ApiErrorSerializer.INSTANCE;
   }
}
