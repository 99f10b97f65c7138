/*
 * Its serializer() method returns AddGallerySerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class AddGallerySerializerHolder {
   public final KSerializer serializer() {
      return AddGallerySerializer.INSTANCE;
   }
}
