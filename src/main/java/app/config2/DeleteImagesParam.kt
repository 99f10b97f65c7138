/*
 * Wraps a list of image ids that is serialized under the key ids. The companion caches the list
 * serializer that DeleteImagesParamSerializer reads at index 0 for every operation.
 */
package app.config2

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = DeleteImagesParamSerializer::class)
public data class DeleteImagesParam(
  val ids: List<String>,
) {
  public companion object {
    internal val serializers: Array<Lazy<KSerializer<List<String>>>> = arrayOf(
        lazy(LazyThreadSafetyMode.PUBLICATION) {

      ListSerializer(String.serializer())

    })
  }
}
