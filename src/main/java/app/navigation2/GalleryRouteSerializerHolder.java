/*
 * Its serializer() method returns GalleryRouteSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class GalleryRouteSerializerHolder {
   public final KSerializer serializer() {
      return GalleryRouteSerializer.INSTANCE;
   }
}
