package mapper

import app.model.serialization.PostCommentUI
import posts.serializers.PostCommentsModel
import time.asTime

/**
 * A comment as the comments sheet shows it: its author (the signed-in user, [currentUserId]) may
 * edit or delete it, and it reads "edited" once updated after it was written.
 */
fun PostCommentsModel.asSuccess(currentUserId: String): PostCommentUI = PostCommentUI(
    id = id,
    withEditOrDelete = currentUserId.isNotEmpty() && user.id == currentUserId,
    comment = comment,
    isEditedBefore = updatedAt.isNotEmpty() && updatedAt != createdAt,
    date = createdAt.asTime(),
    user = user,
)
