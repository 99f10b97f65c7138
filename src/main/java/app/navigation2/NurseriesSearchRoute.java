/*
 * Singleton destination that ScreenActionCallback sends for kind 26: INSTANCE is shared, every
 * NurseriesSearchRoute compares equal, the hash is constant, and toString returns NurseriesSearch.
 */
package app.navigation2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class NurseriesSearchRoute extends Screen {
   public static final NurseriesSearchRoute INSTANCE = new NurseriesSearchRoute();
   public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(14));

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof NurseriesSearchRoute) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      // Must stay constant because equals treats every instance of this class as equal, so their
      // hashes must match.
      return 63742375;
   }

   public KSerializer serializer() {
      return (KSerializer)((Lazy)$cachedSerializer$delegate).getValue();
   }

   @Override
   public String toString() {
      return "NurseriesSearch";
   }
}
