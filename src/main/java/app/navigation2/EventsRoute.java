/*
 * Singleton destination that ScreenActionCallback sends for kinds 24 and 28: INSTANCE is shared,
 * every EventsRoute compares equal, and toString returns Events.
 */
package app.navigation2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class EventsRoute extends Screen {
   public static final EventsRoute INSTANCE = new EventsRoute();
   /**
    * The serializer is created on first read; concurrent first reads may each run the initializer,
    * but one value is kept.
    */
   public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(10));

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof EventsRoute) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return 1060133084;
   }

   public KSerializer serializer() {
      return (KSerializer)((Lazy)$cachedSerializer$delegate).getValue();
   }

   @Override
   public String toString() {
      return "Events";
   }
}
