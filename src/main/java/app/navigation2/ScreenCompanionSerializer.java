/*
 * serializer() returns the serializer held in Screen's shared lazy field and creates it on the
 * first call.
 */
package app.navigation2;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ScreenCompanionSerializer {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)Screen.$cachedSerializer$delegate).getValue();
   }
}
