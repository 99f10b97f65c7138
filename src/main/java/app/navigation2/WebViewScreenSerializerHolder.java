/*
 * Its serializer() method returns WebViewScreenSerializer.INSTANCE and builds no new serializer.
 */
package app.navigation2;

import kotlinx.serialization.KSerializer;

public final class WebViewScreenSerializerHolder {
   public final KSerializer serializer() {
      return WebViewScreenSerializer.INSTANCE;
   }
}
