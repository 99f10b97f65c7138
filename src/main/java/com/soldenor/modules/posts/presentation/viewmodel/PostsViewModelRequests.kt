package com.soldenor.modules.posts.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.posts.presentation.uimodel.toUIModel
import kotlinx.coroutines.flow.collectLatest
import logging.AppLogger

/*
 * The request bodies PostsViewModel launches:
 * each feed marks the list loading (a refresh replaces the list, otherwise the page is appended),
 * asks PostsRepoImp for the page and shows it as the feed's cards; a failure is shown once.
 */

/** Forwards the repository's "another page exists" flag to [PostsViewModel.nextPage]. */
internal suspend fun observeOnNextPage(owner: PostsViewModel) {
    owner.postRepository.hasMore.collectLatest { owner.nextPage.value = it }
}

/**
 * Sends the like of [model] (the post as it was before the screen toggled it). On failure the
 * toggle is undone, so the card shows the server's state again.
 */
internal suspend fun likePostRequest(owner: PostsViewModel, model: PostUIModel) {
    try {
        owner.postRepository.toggleLike(model.id)
    } catch (e: Exception) {
        AppLogger.log("AppDebug: likePost failed $e")
        owner.posts.data.firstOrNull { it.id == model.id }?.let { owner.updateLikedPost(it) }
        owner.posts.showError(e, true)
    }
}

internal suspend fun getParentsPostsRequest(owner: PostsViewModel, refresh: Boolean, ids: List<String?>?, force: Boolean) =
    loadPage(owner, refresh) { owner.postRepository.getParentsPosts(refresh, ids.orEmpty().filterNotNull()) }

internal suspend fun getMyPostsRequest(owner: PostsViewModel, refresh: Boolean, force: Boolean) =
    loadPage(owner, refresh) { owner.postRepository.getTeacherPosts(refresh) }

/** A null id means the signed-in user's current nursery. */
internal suspend fun getNurseryPostsRequest(owner: PostsViewModel, refresh: Boolean, nurseryID: String?, force: Boolean) =
    loadPage(owner, refresh) {
        owner.postRepository.getNurseryPosts(nurseryID ?: owner.userRepository.getCurrentNurseryWithEmpty().id, refresh)
    }

internal suspend fun getTeachersPostsRequest(owner: PostsViewModel, refresh: Boolean, force: Boolean) =
    loadPage(owner, refresh) { owner.postRepository.getTeachersPosts(refresh) }

private suspend fun loadPage(owner: PostsViewModel, refresh: Boolean, request: suspend () -> List<PostModel>) {
    owner.posts.setLoading(if (refresh) LoadingType.REFRESH else LoadingType.LOAD_MORE)
    owner.loadingState.showData(true)
    try {
        val userId = owner.userRepository.getCurrentUserWithEmpty().id
        val page = request().map { it.toUIModel(userId) }
        owner.posts.showData(page, refresh)
    } catch (e: Exception) {
        AppLogger.log("AppDebug: getPosts failed $e")
        owner.posts.showError(e, true)
    } finally {
        owner.loadingState.showData(false)
    }
}
