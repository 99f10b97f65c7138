/*
 * Its serializer() method returns AddEditPostSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class AddEditPostSerializerHolder {
   public final KSerializer serializer() {
      return AddEditPostSerializer.INSTANCE;
   }
}
