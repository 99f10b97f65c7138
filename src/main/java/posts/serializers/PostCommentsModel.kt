/*
 * Describes one comment on a post: its text, its author as a UserMini, the post id and two
 * timestamp strings. The last three use snake_case wire names, and every property is required.
 */
package posts.serializers

import com.soldenor.modules.usermanagement.data.model.UserMini
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PostCommentsModelSerializer::class)
public data class PostCommentsModel internal constructor(
  public val id: String,
  public val comment: String,
  public val user: UserMini,
  @SerialName("post_id")
  public val postID: String,
  @SerialName("created_at")
  public val createdAt: String,
  @SerialName("updated_at")
  public val updatedAt: String,
) {
  public companion object
}
