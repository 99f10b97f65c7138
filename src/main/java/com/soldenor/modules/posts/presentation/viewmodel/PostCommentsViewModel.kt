/*
 * Exposes a post's comments and interactions, along with add, edit and delete actions for its
 * comments. Each public method launches the matching Lambda function in viewModelScope and returns
 * at once. Results arrive in the list and single-value states rather than as return values, so
 * callers must observe those states. Calls are not serialized: two quick calls run as two
 * independent coroutines.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableListState
import com.obberex.base.ui.state.MutableState
import com.soldenor.modules.posts.data.source.PostCommentRepoImp
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.launch
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import app.model.serialization.PostCommentUI
import app.model.serialization.PostInteractionUI

class PostCommentsViewModel(
    internal val postRepository: PostCommentRepoImp,
    internal val userRepository: UserDataStore
) : BaseViewModel() {
    /**
     * Both lists start empty. The Lambda functions get no state argument, so they must reach these
     * fields through this view model.
     */
    val comments =
        MutableListState<PostCommentUI>(ArrayList())
    val interactions =
        MutableListState<PostInteractionUI>(ArrayList())
    val deleteCommentState = MutableState(false)
    val editCommentState = MutableState(PostCommentUI())
    val addCommentState = MutableState(PostCommentUI())

    fun getPostComments(postID: String) {
        viewModelScope.launch {
            getPostCommentsLambda(postID)
        }
    }

    fun getPostInteractions(postID: String) {
        viewModelScope.launch {
            getPostInteractionsLambda(postID)
        }
    }



    fun addComment(
        postID: String,
        comment: String
    ) {
        // The post id and comment text are passed unchanged; any check for empty text happens
        // elsewhere.
        viewModelScope.launch {
            addCommentLambda(postID, comment)
        }
    }

    fun editComment(
        postID: String,
        commentID: String,
        comment: String
    ) {
        viewModelScope.launch {
            editCommentLambda(postID, commentID, comment)
        }
    }

    fun deleteComment(
        postID: String,
        commentID: String
    ) {
        viewModelScope.launch {
            deleteCommentLambda(postID, commentID)
        }
    }

}
