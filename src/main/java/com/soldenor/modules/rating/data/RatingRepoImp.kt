package com.soldenor.modules.rating.data

import com.soldenor.modules.rating.presentation.param.RatingParam
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.data.model.UserMini

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class RatingRepoImp(
    private val remoteDataSource: RatingDS,
    private val userDataSource: UserDataStore
) {

    private var requestCount = 0

    private val feedbackFlow = MutableSharedFlow<Resource<Pair<List<ReviewModel>, Int>>>()

    /**
     * Pages are 1-based. A refresh resets the counter so its request is page 1, and each further
     * call advances it, e.g. refresh gives 1, then 2, 3.
     */
    fun getFeedback(nurseryID: String, isRefresh: Boolean): Flow<Resource<Pair<List<ReviewModel>, Int>>> {
        if (isRefresh) {
            requestCount = 0
        }
        requestCount++

        return flow {
            // This is read when the flow is collected, not when getFeedback is called.
            val page = requestCount

            emit(loading)

            val response = remoteDataSource.getFeedbacksList(nurseryID, page, 10)
            if (response.status) {

                val oldList = feedbackFlow.replayCache.lastOrNull()?.getData()?.first ?: ArrayList()
                if (response.data.isNotEmpty()) {
                    // Page 1 starts an empty list. Later pages append to the last list in
                    // feedbackFlow's replay cache.
                    val list = if (page == 1) {
                        ArrayList()
                    } else {
                        oldList.toMutableList()
                    }

                    // updatedAt is compared as a string, so the descending order within a page
                    // follows the text's sort order.
                    response.data.sortedByDescending { item -> item.updatedAt }
                        .forEach { item ->
                            list.add(
                                ReviewModel(
                                    id = item.id,
                                    comment = item.comment,
                                    rating = item.rating,
                                    isAnonymous = item.isAnonymous,
                                    user = item.user.let { user ->
                                        if (item.isAnonymous == 1) {
                                            // Anonymous reviews (isAnonymous == 1) keep id, name,
                                            // email and phone but set the fifth UserMini field to
                                            // null.
                                            UserMini(
                                                user.id,
                                                user.name,
                                                user.email,
                                                user.phone,
                                                null
                                            )
                                        } else user
                                    },
                                    updatedAt = item.updatedAt
                                )
                            )
                        }
                    feedbackFlow.emit(success(Pair(list, response.meta.totalItems)))
                    emit(success(Pair(list, response.meta.totalItems), response.meta))
                } else {
                    // An empty page keeps the previous list but still takes the server's
                    // totalItems.
                    feedbackFlow.emit(success(Pair(oldList, response.meta.totalItems)))
                    emit(success(Pair(oldList, response.meta.totalItems), response.meta))
                }
            } else {
                // On failure feedbackFlow is left unchanged.
                emit(error<Pair<List<ReviewModel>, Int>>(response.message))
            }
        }
    }

    fun getUserFeedback(nurseryID: String) = flow {
        emit(loading)

        val response = remoteDataSource.getUserFeedback(nurseryID)

        if (response.status) {
            emit(success(response.data))
        } else {
            emit(error<ReviewModel>(response.message))
        }
    }

    fun setItemRate(ratingParam: RatingParam) = flow {
        emit(loading)
        // parentId must be non-null. A null throws before the request is sent.
        val response = remoteDataSource.setItemRate(
            schoolId = ratingParam.parentId!!,
            data = ratingParam
        )

        // The cached list and total are read before the status is checked.
        val list = feedbackFlow.replayCache.lastOrNull()?.getData()?.first?.toMutableList() ?: ArrayList()
        val pagination = feedbackFlow.replayCache.lastOrNull()?.getData()?.second ?: 0

        if (response.status) {
            // A null id, rating, isAnonymous, user or updatedAt in the returned data throws here
            // instead of emitting an error.
            list.add(
                ReviewModel(
                    id = response.data.id!!,
                    comment = response.data.comment,
                    rating = response.data.rating!!,
                    isAnonymous = response.data.isAnonymous!!,
                    user = response.data.user!!,
                    updatedAt = response.data.updatedAt!!
                )
            )
            // The total is raised by one to count the new review without refetching.
            feedbackFlow.emit(success(Pair(list, pagination + 1)))
            emit(success(true))
        } else {
            emit(error<Boolean>(response.message))
        }
    }

}
