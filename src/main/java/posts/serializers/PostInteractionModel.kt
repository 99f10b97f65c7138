/*
 * Lists one user who interacted with a post. The image and last name default to null, and they are
 * the only elements the serializer treats as optional.
 */
package posts.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PostInteractionModelSerializer::class)
public data class PostInteractionModel internal constructor(
  public val id: String,
  public val image: String? = null,
  @SerialName("first_name")
  public val firstName: String,
  @SerialName("last_name")
  public val lastName: String? = null,
  @SerialName("created_at")
  public val createdAt: String,
  @SerialName("updated_at")
  public val updatedAt: String,
) {
  public companion object
}
