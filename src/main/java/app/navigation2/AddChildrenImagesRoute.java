/*
 * Defines a singleton destination: INSTANCE is shared, all AddChildrenImagesRoute objects compare
 * equal, hashCode is a fixed constant, serializer() reads a lazily filled cache, and toString
 * returns AddChildrenImages.
 */
package app.navigation2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class AddChildrenImagesRoute extends Screen {
   public static final AddChildrenImagesRoute INSTANCE = new AddChildrenImagesRoute();
   public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(1));

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof AddChildrenImagesRoute) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      // Must stay constant because equals makes every instance of this class equal, so they need
      // matching hashes.
      return -1453242187;
   }

   public KSerializer serializer() {
      return (KSerializer)((Lazy)$cachedSerializer$delegate).getValue();
   }

   @Override
   public String toString() {
      return "AddChildrenImages";
   }
}
