/*
 * Bundles three two-argument callbacks chosen by a branch number. Two are composable bodies that
 * show a CountryEntry's name or code. The third turns a post's media into JSON and passes it on.
 * In that case p1 is the tapped index and p2 the PostUIModel, while payload is the function that
 * receives the resulting Video.
 */
package app.countrypicker

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.navigation2.Video
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Multiplexed two-argument callback; [branch] selects which body runs with [payload].
 */
class ContentLambda(
    private val payload: Any?,
    private val branch: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (branch) {
        // Branches 0 and 1 are composable content: p1 is the composer and p2 the change flags,
        // and they read only the CountryEntry payload.
        0 -> { (@Composable { Text(text = (payload as CountryEntry).name, style = MaterialTheme.typography.bodyMedium) } as (Any?, Any?) -> Any?).invoke(p1, p2); Unit }
        1 -> { (@Composable { Text(text = (payload as CountryEntry).code, style = MaterialTheme.typography.bodyMedium) } as (Any?, Any?) -> Any?).invoke(p1, p2); Unit }
        else -> {
            // Any Number is accepted; toInt drops a fractional part, and the index is passed on
            // unchanged, so it should point into the same media list that is serialized.
            val index = (p1 as Number).toInt()
            val post = p2 as PostUIModel
            // Produces a JSON array with one entry per media item, in list order; a post with no
            // media still sends an empty array. A null caption becomes an empty string.
            val json = Json.encodeToString(
                ListSerializer(VideoPlayerUIModel.serializer()),
                post.mediaList.map {
                    // Each entry copies the post-level fields, so every item of one post carries
                    // the same name, image, caption, time and ids; the fifth argument is true only
                    // for MediaType.IMAGE.
                    VideoPlayerUIModel(
                        it.id,
                        it.link,
                        false,
                        it.type,
                        it.type == MediaType.IMAGE,
                        post.name,
                        post.image,
                        post.caption.orEmpty(),
                        post.createdAt,
                        post.nurseryId,
                        post.id
                    )
                }
            ) as String
            (payload as (Video) -> Unit).invoke(Video(json, index))
            Unit
        }
    }
}
