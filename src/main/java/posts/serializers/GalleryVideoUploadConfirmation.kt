/*
 * Carries the video URLs, sent under videos_urls, and a thumbnail string for an uploaded gallery
 * video. The companion array is indexed like the serializer's elements, so the serializer unwraps
 * slot 0 with !! and never reads slot 1.
 */
package posts.serializers

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = GalleryVideoUploadConfirmationSerializer::class)
public data class GalleryVideoUploadConfirmation internal constructor(
  @SerialName("videos_urls")
  public val urls: List<String>,
  public val thumbnail: String,
) {
  public companion object {
    // The thumbnail is a plain string and needs no cached serializer
    internal val serializers: Array<Lazy<KSerializer<List<String>>>?> = arrayOf(
        lazy(LazyThreadSafetyMode.PUBLICATION) {

      ListSerializer(String.serializer())

    },
        null)
  }
}
