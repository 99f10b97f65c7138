/*
 * Holds the image ids that travel under the key images_ids. The companion caches the one list
 * serializer that DeleteChildImagesParamSerializer reuses for its descriptor, reading and writing.
 */
package app.config2

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = DeleteChildImagesParamSerializer::class)
public data class DeleteChildImagesParam(
  @SerialName("images_ids")
  val ids: List<String>,
) {
  public companion object {
    /**
     * PUBLICATION mode takes no lock: racing threads may each build a serializer, but only the
     * first one stored is kept.
     */
    internal val serializers: Array<Lazy<KSerializer<List<String>>>> = arrayOf(
        lazy(LazyThreadSafetyMode.PUBLICATION) {

      ListSerializer(String.serializer())

    })
  }
}
