package app.navigation2;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import app.resources.drawables.ResourceFactory;

@Serializable
public abstract class Screen {
   /**
    * Companion gives access to the hierarchy serializer without needing any concrete route
    * instance.
    */
   public static final ScreenCompanionSerializer Companion = new ScreenCompanionSerializer();
   // Serializer for the whole screen hierarchy, created on first use.
   public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ResourceFactory(29));
}
