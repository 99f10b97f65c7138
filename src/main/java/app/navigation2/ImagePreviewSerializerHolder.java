/*
 * Its serializer() method returns ImagePreviewSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class ImagePreviewSerializerHolder {
   public final KSerializer serializer() {
      return ImagePreviewSerializer.INSTANCE;
   }
}
