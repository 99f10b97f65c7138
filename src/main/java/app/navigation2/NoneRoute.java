/*
 * Singleton destination that ScreenActionCallback sends for kinds 0 to 17 and ScreenActionHandler
 * always sends; every NoneRoute compares equal.
 */
package app.navigation2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class NoneRoute extends Screen {
   public static final NoneRoute INSTANCE = new NoneRoute();
   public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(12));

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof NoneRoute) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      // Must stay constant because equals treats every instance of this class as equal, so their
      // hashes must match.
      return 1015888827;
   }

   public KSerializer serializer() {
      return (KSerializer)((Lazy)$cachedSerializer$delegate).getValue();
   }

   @Override
   public String toString() {
      return "None";
   }
}
