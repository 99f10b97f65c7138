/*
 * Its serializer() method returns ApiErrorsSerializer.INSTANCE and builds no new serializer.
 */
package app.error.serializers;

import kotlinx.serialization.KSerializer;

public final class ListSerializerHolder {
   public final KSerializer serializer() {
      return ApiErrorsSerializer.INSTANCE;
   }
}
