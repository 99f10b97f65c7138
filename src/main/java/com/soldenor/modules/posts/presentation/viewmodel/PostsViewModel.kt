/*
 * Loads a paged post feed for one of four audience filters and updates likes optimistically.
 * handleResult picks the loader to call. Each loader skips overlapping next-page loads, records
 * isRefresh and launches its request function with this view model as owner. Liking flips the post
 * locally first and then sends the request. The init block starts observeOnNextPage once per
 * instance, and it runs for the lifetime of viewModelScope.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.obberex.base.ui.state.MutableListState
import com.obberex.base.ui.state.MutableState
import com.soldenor.modules.posts.data.source.PostsRepoImp
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.user.data.source.UserDataStore
import app.errors.ValueFormats
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import filters.PostFilter
import app.model.serialization.CreatedByMeFilter
import app.model.serialization.Nursery
import app.model.serialization.Parent
import postui.Teachers

/**
 * Paged post feed. The feed filter is tracked by filterKey, and isRefresh records whether the
 * latest load replaces the list or appends to it.
 */
class PostsViewModel(
    internal val postRepository: PostsRepoImp,
    internal val userRepository: UserDataStore
) : BaseViewModel() {
    val posts = MutableListState<PostUIModel>(ArrayList())
    val loadingFlow = MutableStateFlow(false)
    /** Whether the feed has another page; forwarded from the repository by observeOnNextPage. */
    val nextPage = MutableStateFlow(false)

    val loadingState = MutableState(false)
    /**
     * Key of the filter whose posts are currently listed; handleResult compares it to tell a
     * filter switch from a repeated request.
     */
    var currentFilter: String? = null
    /**
     * Holds the refresh flag of the most recent loader call, forced calls included.
     */
    var isRefresh = true

    init {
        viewModelScope.launch {
            observeOnNextPage(this@PostsViewModel)
        }
        AppLogger.log("AppDebug: PostsViewModel hashCode= ${this.hashCode()} ")
    }

    /**
     * The local toggle happens before the request, so the list changes even if the request fails.
     * likePostRequest receives the original post object, whose isLiked still holds the value from
     * before the toggle.
     */
    fun likePost(post: PostUIModel) {
        updateLikedPost(post)
        viewModelScope.launch {
            likePostRequest(
                owner = this@PostsViewModel,
                model = post
            )
        }
    }

    /**
     * Toggles isLiked on each item with the same id and moves likesCount by one in the matching
     * direction. For example, a post that is not liked and has 4 likes becomes liked with 5, and
     * the formatted count is rebuilt from 5. Two calls in a row restore the original values.
     */
    fun updateLikedPost(model: PostUIModel) {
        val state = posts.state
        val updated = posts.data.map {
            if (model.id == it.id) {
                val likesCount = if (!it.isLiked)
                    it.likesCount + 1
                else
                    it.likesCount - 1
                it.copy(
                    isLiked = !it.isLiked,
                    likesCount = likesCount,
                    likesCountFormatted = ValueFormats.formatCount(likesCount)
                )
            } else {
                it
            }
        }
        // The whole state is copied with only data replaced, so its other fields are kept.
        posts.updateState(state.copy(data = updated.toList()))
    }

    /**
     * A refresh for the current filter with posts already loaded only re-emits the list and sends
     * no request. Any other call loads. For example, refresh true with an unchanged filterKey and
     * 20 loaded posts sends nothing, while the same call after a filterKey change loads afresh.
     * Every load from here passes force false.
     */
    fun handleResult(
        refresh: Boolean,
        postFilter: PostFilter,
        filterKey: String
    ) {
        AppLogger.log("AppDebug: getPosts ${refresh}  isEmpty = ${posts.data.isEmpty()} ")
        if (refresh && posts.data.isNotEmpty() && filterKey == currentFilter)
            posts.showData(posts.data, true)
        else if ((refresh && posts.data.isEmpty()) || !refresh || filterKey != currentFilter) {
            // Recorded before the load starts, so a repeat call with the same key takes the first
            // branch once posts has data.
            currentFilter = filterKey
            when (postFilter) {
                is CreatedByMeFilter -> getMyPosts(refresh = refresh, force = false)
                is Nursery -> getNurseryPosts(
                    nurseryID = postFilter.nurseryID,
                    refresh = refresh,
                    force = false
                )

                is Parent -> getParentsPosts(
                    refresh = refresh,
                    ids = postFilter.classesIDs.map { it?.toString() },
                    force = false
                )

                is Teachers -> getTeachersPosts(refresh = refresh, force = false)
            }
        }

    }

    fun getParentsPosts(refresh: Boolean, ids: List<String?>?, force: Boolean) {
        // Unless forced, a next-page request is dropped while posts is loading; a refresh always
        // proceeds, even during a running load.
        if (!force) {
            if (!refresh && posts.isLoading())
                return
        }
        this@PostsViewModel.isRefresh = refresh
        viewModelScope.launch {
            getParentsPostsRequest(
                owner = this@PostsViewModel,
                refresh = refresh,
                ids = ids,
                force = force
            )
        }
    }

    /**
     * Same loading guard and isRefresh handling as getParentsPosts.
     */
    fun getMyPosts(refresh: Boolean, force: Boolean) {
        if (!force) {
            if (!refresh && posts.isLoading())
                return
        }
        this@PostsViewModel.isRefresh = refresh
        viewModelScope.launch {
            getMyPostsRequest(owner = this@PostsViewModel, refresh = refresh, force = force)
        }
    }

    /**
     * Same loading guard and isRefresh handling as getParentsPosts; nurseryID may be null and is
     * passed on as is.
     */
    fun getNurseryPosts(nurseryID: String?, refresh: Boolean, force: Boolean) {
        if (!force) {
            if (!refresh && posts.isLoading())
                return
        }
        this@PostsViewModel.isRefresh = refresh
        viewModelScope.launch {
            getNurseryPostsRequest(
                owner = this@PostsViewModel,
                refresh = refresh,
                nurseryID = nurseryID,
                force = force
            )
        }
    }

    /**
     * Same loading guard and isRefresh handling as getParentsPosts.
     */
    fun getTeachersPosts(refresh: Boolean, force: Boolean) {
        if (!force) {
            if (!refresh && posts.isLoading())
                return
        }
        this@PostsViewModel.isRefresh = refresh
        viewModelScope.launch {
            getTeachersPostsRequest(
                owner = this@PostsViewModel,
                refresh = refresh,
                force = force
            )
        }

    }

}
