package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.posts.data.source.PostCommentRepoImp
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.launch
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import app.model.serialization.PostCommentUI

/**
 * Loads and edits a post's comments and its interactions, each held in its own list and state.
 */
class PostCommentsViewModel(
    private val postRepository: PostCommentRepoImp,
    private val userRepository: UserDataStore
) : BaseViewModel() {
    val comments =
        MutableListState<PostCommentUI>(ArrayList())
    val interactions =
        MutableListState<PostCommentUI>(ArrayList())
    val isBusy = MutableState(false)
    val commentsState = MutableState(PostCommentUI())
    val interactionsState = MutableState(PostCommentUI())

    /**
     * Each request runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
     * Calls are not deduplicated: calling again while a load is running starts a second request.
     */
    fun getPostComments(postID: String) {
        viewModelScope.launch {
            getPostCommentsRequest(
                owner = this@PostCommentsViewModel,
                postID = postID
            )
        }
    }

    fun getPostInteractions(postID: String) {
        viewModelScope.launch {
            getPostInteractionsRequest(
                owner = this@PostCommentsViewModel,
                postID = postID
            )
        }
    }



    fun addComment(
        postID: String,
        comment: String
    ) {
        viewModelScope.launch {
            addCommentRequest(this@PostCommentsViewModel,  postID, comment)
        }
    }

    fun editComment(
        postID: String,
        commentID: String,
        comment: String
    ) {
        viewModelScope.launch {
            editCommentRequest(this@PostCommentsViewModel,  postID, commentID, comment)
        }
    }

    fun deleteComment(
        postID: String,
        commentID: String
    ) {
        viewModelScope.launch {
            deleteCommentRequest(this@PostCommentsViewModel,  postID, commentID)
        }
    }

}
