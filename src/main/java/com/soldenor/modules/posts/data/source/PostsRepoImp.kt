/*
 * Loads paged home-feed posts for the nursery, parent, teacher and teachers views from the remote
 * source. Each call first builds a target filter map from the current nursery and user, then adds
 * the page number and a size of 40. All four feed methods share one page counter, so switching
 * feeds needs reset set to true; without it, the new feed continues from the other feed's page.
 * After a load succeeds, hasMore is updated; after a load fails, the counter is stepped back and
 * the error is rethrown.
 */
package com.soldenor.modules.posts.data.source

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.posts.data.model.PostTargetParam
import com.soldenor.modules.posts.presentation.uimodel.PostTarget
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow

class PostsRepoImp(
    private val remoteDataSource: PostsDS,
    private val userDataSource: UserDataStore,
) {
    /**
     * Shared by every feed method; it holds the last page requested and is 0 before any load or
     * after a reset.
     */
    private var page = 0
    /**
     * Starts false and only updateHasMore changes it, so collectors see no further pages until a
     * first load succeeds.
     */
    val hasMore = MutableStateFlow<Boolean>(false)
    suspend fun getNurseryPosts(nurseryId: String, reset: Boolean) = run {
        if (reset) page = 0
        // Pages are 1-based: a reset makes the next request ask for page 1; a failed request gives
        // its page back, so the next load asks for it again.
        page++

        val params = PostTargetParam(targets = listOf(PostTarget.ALL.target), nursery = nurseryId).toMap().apply {
            this["page"] = page.toString()
            this["size"] = "40"
        }
        // getOrThrow rethrows the failure after onFailure has restored page, so callers still
        // receive the error.
        runCatching { remoteDataSource.getHomePosts(params) }.onFailure { page-- }.getOrThrow().let {
            updateHasMore(it)
            it.data
        }
    }

    private suspend fun getParentTargetParam(classes: List<String>): HashMap<String, String> {
        val targets = mutableListOf<String>()
        return try {
            val nursery = userDataSource.getCurrentNursery()
            targets.add(PostTarget.ALL.target)
            // An empty nursery adds no Nursery target, and its id is sent only when it is not
            // empty.
            if (!nursery.isEmpty()) {
                targets.add(PostTarget.Nursery.target)
            }
            if (classes.isNotEmpty()) {
                targets.add(PostTarget.CLASS.target)
            }

            // Example: a non-empty nursery with classes ["a"] gives targets ALL, Nursery and
            // CLASS; with no classes it gives ALL and Nursery.
            PostTargetParam(
                targets = targets,
                classes = classes,
                nursery = nursery.id.takeIf { it.isNotEmpty() }
            ).toMap()
        } catch (ex: Throwable) {
            // Fall back to public posts only
            targets.add(PostTarget.ALL.target)
            PostTargetParam(targets = targets).toMap()
        }
    }

    suspend fun getParentsPosts(reset: Boolean, classes: List<String>) = run {
        if (reset) page = 0

        val params = getParentTargetParam(classes).apply {
            this["page"] = (++page).toString()
            this["size"] = "40"
        }
        runCatching { remoteDataSource.getHomePosts(params) }.onFailure { page-- }.getOrThrow().let {
            updateHasMore(it)
            it.data
        }
    }




    suspend fun getTeacherPosts(reset: Boolean) = run {
        if (reset) page = 0

        val teacherId = userDataSource.getCurrentUser().id
        val params = getTeacherTargetParam(teacherId).apply {
            this["page"] = (++page).toString()
            this["size"] = "40"
        }

        runCatching { remoteDataSource.getHomePosts(params) }.onFailure { page-- }.getOrThrow().let {
            updateHasMore(it)
            it.data
        }
    }

    private suspend fun getTeacherTargetParam(teacherId: String): HashMap<String, String> {
        return try {
            val nursery = userDataSource.getCurrentNursery()
            // Sends an empty target list filtered by nursery id and teacher id; if loading the
            // nursery throws, only ALL posts are requested, with no teacher filter.
            PostTargetParam(
                targets = mutableListOf(),
                nursery = nursery.id,
                teacher = teacherId
            ).toMap()
        } catch (ex: Throwable) {
            val targets = mutableListOf<String>()
            targets.add(PostTarget.ALL.target)
            PostTargetParam(targets = targets).toMap()
        }
    }

    suspend fun getTeachersPosts(reset: Boolean) = run {
        if (reset) page = 0

        val params = getTeachersTargetParam().apply {
            this["page"] = (++page).toString()
            this["size"] = "40"
        }

        runCatching { remoteDataSource.getHomePosts(params) }.onFailure { page-- }.getOrThrow().let {
            updateHasMore(it)
            it.data
        }
    }

    private suspend fun getTeachersTargetParam(): HashMap<String, String> {
        val targets = mutableListOf<String>()

        return try {
            val nursery = userDataSource.getCurrentNursery()

            // Same filter as the teacher feed but without a teacher id; the nursery id is left out
            // when it is empty.
            PostTargetParam(
                targets = mutableListOf(),
                nursery = nursery.id.takeIf { it.isNotEmpty() }
            ).toMap()
        } catch (ex: Throwable) {
            targets.add(PostTarget.ALL.target)
            PostTargetParam(targets = targets).toMap()
        }
    }

    // 40 is the page size sent with each request
    private suspend fun updateHasMore(response: SoldeNorListResponse<*>) {
        if (response.data.isEmpty()) {
            hasMore.emit(false)
            return
        }
        // Example: currentPage 2 and total 100 gives 80 < 100, so true; currentPage 3 gives 120,
        // so false. An empty data list ends paging whatever the total is.
        hasMore.emit(response.currentPage * 40 < response.total)
    }

    suspend fun toggleLike(postId: String): Boolean {
        // Returns true whenever the remote call returns; a thrown exception propagates to the
        // caller instead of giving false.
        remoteDataSource.toggleLike(postId)
        return true
    }
}
