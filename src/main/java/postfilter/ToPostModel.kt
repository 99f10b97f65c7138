package postfilter

import com.soldenor.modules.posts.data.model.PostMediaModel
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.uimodel.MediaType

/**
 * The post as the screen knows it from its own request (before the server's answer is read):
 * ids, caption, target and media.
 */
fun PostParam.toPostModel(): PostModel = PostModel(
    id = id.orEmpty(),
    caption = caption,
    type = target,
    selectedID = target_id,
    media = media.orEmpty().map {
        PostMediaModel(
            id = it.id,
            post_id = id.orEmpty(),
            attachment_type = if (it.type == MediaType.VIDEO) "video" else "image",
            src = it.link.ifEmpty { it.image },
        )
    },
    isCommentable = is_commentable,
)
