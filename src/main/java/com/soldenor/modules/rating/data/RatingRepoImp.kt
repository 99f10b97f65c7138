package com.soldenor.modules.rating.data

import com.soldenor.modules.rating.presentation.param.RatingParam
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.data.model.UserMini

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RatingRepoImp(
    private val remoteDataSource: RatingDS,
    private val userDataSource: UserDataStore
) {

    private var requestCount = 0

    // The reviews loaded so far (all pages) and the server's total.
    private val feedbackFlow = MutableStateFlow<Pair<List<ReviewModel>, Int>>(Pair(emptyList(), 0))

    private val hasNextPage = MutableStateFlow(false)

    /** True while the server holds more reviews than the pages loaded so far. */
    fun getHasNextPage(): StateFlow<Boolean> = hasNextPage

    /**
     * Pages are 1-based. A refresh resets the counter so its request is page 1, and each further
     * call advances it, e.g. refresh gives 1, then 2, 3; a failed request gives its page back.
     */
    suspend fun getFeedback(nurseryID: String, isRefresh: Boolean): Pair<List<ReviewModel>, Int> {
        if (isRefresh) {
            requestCount = 0
        }
        requestCount++

        val page = requestCount

        val response = runCatching { remoteDataSource.getFeedbacksList(nurseryID, page, 10) }
            .onFailure { requestCount-- }.getOrThrow()
        val result = run {
                val oldList = feedbackFlow.value.first
                if (response.data.isNotEmpty()) {
                    // Page 1 starts an empty list. Later pages append to the reviews loaded so
                    // far.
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
                                            // Anonymous reviews (isAnonymous == 1) keep id and
                                            // name but not the image.
                                            UserMini(
                                                user.id,
                                                user.name,
                                                null
                                            )
                                        } else user
                                    },
                                    updatedAt = item.updatedAt
                                )
                            )
                        }
                    Pair(list, response.total)
                } else {
                    // An empty later page keeps the previous list, and an empty page 1 clears it.
                    // Both still take the server's total.
                    Pair(if (page == 1) emptyList<ReviewModel>() else oldList, response.total)
                }
        }
        // On failure (thrown by the request) the loaded reviews are left unchanged.
        feedbackFlow.value = result
        hasNextPage.value = result.first.size < result.second
        return result
    }

    suspend fun getUserFeedback(nurseryID: String): ReviewModel =
        remoteDataSource.getUserFeedback(nurseryID).data

    suspend fun setItemRate(ratingParam: RatingParam): Boolean {
        val response = remoteDataSource.setItemRate(
            schoolId = ratingParam.nurseryID,
            data = ratingParam
        )

        val list = feedbackFlow.value.first.toMutableList()
        val total = feedbackFlow.value.second

        run {
            // A null id in the returned data throws here.
            list.add(
                ReviewModel(
                    id = response.data.id!!,
                    comment = response.data.comment,
                    rating = response.data.rating,
                    isAnonymous = response.data.isAnonymous,
                    user = response.data.user,
                    updatedAt = response.data.updatedAt
                )
            )
            // The total is raised by one to count the new review without refetching.
            feedbackFlow.value = Pair(list, total + 1)
        }
        return true
    }

}
