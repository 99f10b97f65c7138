package com.obberex.classesusers.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableListState
import com.obberex.classesusers.data.repository.UsersRepository
import com.obberex.classesusers.data.source.remote.Pagination
import com.obberex.classesusers.domain.entity.UserIndexSource
import com.obberex.core.extensions.LoadingType
import kotlinx.coroutines.launch
import model.UserItem

/** Who liked a post or a comment, page by page (20 a page). */
class UsersIndexViewModel(val repository: UsersRepository) : ViewModel() {
    val listState = MutableListState<UserItem>()

    /** The page last asked for; 0 before the first load. */
    var page: Int = 0

    var hasMore: Boolean = true
        private set

    fun updatePage(pagination: Pagination) {
        hasMore = pagination.hasMore
    }

    /** [id] is the post's id for POST_LIKES, the comment's for COMMENT_LIKES. */
    fun loadUsers(source: UserIndexSource, id: String?, type: LoadingType) {
        if (id == null) return
        if (type == LoadingType.LOAD_MORE && !hasMore) return
        if (type.isRefreshLike()) listState.clear()
        viewModelScope.launch {
            when (source) {
                UserIndexSource.POST_LIKES -> loadPostLikeUsers(type, this@UsersIndexViewModel, id)
                UserIndexSource.COMMENT_LIKES -> loadPostCommentLikeUsers(type, this@UsersIndexViewModel, id)
            }
        }
    }

    private fun LoadingType.isRefreshLike() = this == LoadingType.REFRESH || this == LoadingType.REFRESH_WITH_CLEAR
}
