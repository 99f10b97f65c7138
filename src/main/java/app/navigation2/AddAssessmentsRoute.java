/*
 * Defines a singleton destination: INSTANCE is shared, any AddAssessmentsRoute equals any other,
 * the hash is a fixed constant, serializer() reads a lazy cache, and toString gives
 * AddAssessments.
 */
package app.navigation2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class AddAssessmentsRoute extends Screen {
   public static final AddAssessmentsRoute INSTANCE = new AddAssessmentsRoute();
   /**
    * Publication mode may run the initializer on several threads at once, but every caller
    * receives the first value stored.
    */
   public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(0));

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof AddAssessmentsRoute) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return 352048979;
   }

   public KSerializer serializer() {
      return (KSerializer)((Lazy)$cachedSerializer$delegate).getValue();
   }

   @Override
   public String toString() {
      return "AddAssessments";
   }
}
