package com.soldenor.modules.posts.presentation.viewmodel

import app.model.serialization.PostCommentUI
import com.obberex.base.ui.state.MutableListState

/* Changes of the comments list after a request succeeded. */

/** Puts a new comment at the end of the list. */
internal fun MutableListState<PostCommentUI>.add(comment: PostCommentUI) {
    updateState(state.copy(data = state.data + comment))
}

/** Replaces the comment with [commentId] by [transform] of it; other comments stay. */
internal fun MutableListState<PostCommentUI>.update(commentId: String, transform: (PostCommentUI) -> PostCommentUI) {
    updateState(state.copy(data = state.data.map { if (it.id == commentId) transform(it) else it }))
}
