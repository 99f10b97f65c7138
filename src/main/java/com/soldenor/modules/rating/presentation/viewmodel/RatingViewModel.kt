/*
 * Drives the nursery rating screen by loading a nursery's review list page by page, loading the
 * signed-in user's own review into an editable RatingParam, and submitting a param. Form edits go
 * through updateParam, which merges non-null fields into ratingState. requestUserFeedback sets the
 * nurseryID before it loads anything, and rateItem sends the param it is given. hasNextPage copies
 * the repository's paging flag so the screen can decide whether to ask for more.
 */
package com.soldenor.modules.rating.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.logAndMapThrowable
import com.soldenor.modules.rating.data.RatingRepoImp
import com.soldenor.modules.rating.data.ReviewModel
import com.soldenor.modules.rating.presentation.RatingUIModel
import com.soldenor.modules.rating.presentation.param.RatingParam
import com.soldenor.modules.rating.presentation.uimodel.ReviewUIModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RatingViewModel(
    private val repository: RatingRepoImp
) : BaseViewModel() {
    /**
     * Holds the form param plus showSuccessView, which rateItem sets after a submit succeeds.
     */
    val ratingState = MutableState(RatingUIModel(RatingParam()))
    val reviewsState = MutableListState(mutableListOf<ReviewUIModel?>())
    val booleanState = MutableState(false)
    val reviewState = MutableState(ReviewUIModel(null, null, 0f, null, null, "", "", false))
    /**
     * Mirrors the repository's paging flag, and only the collector started in init updates it.
     */
    val hasNextPage = MutableStateFlow(false)

    /**
     * The collection runs until viewModelScope is cancelled, so every new flag value reaches
     * hasNextPage.
     */
    init {
        viewModelScope.launch {
            repository.getHasNextPage().collect {
                hasNextPage.value = it
            }
        }
    }

    /**
     * Loads the nursery's reviews into reviewsState: isRefresh is passed on as the repository's
     * refresh argument, so true starts again from page 1 and false loads the next page.
     */
    fun requestFeedback(
        nurseryID: String,
        isRefresh: Boolean
    ) {
        viewModelScope.launch {
            reviewsState.setLoading(true)
            try {
                // Only the first component of the result is used, and those reviews are mapped to
                // UI models before display.
                val (reviews, _) = repository.getFeedback(nurseryID, isRefresh = isRefresh)
                reviewsState.showData(reviews.map { it.toUIModel() }, true)
            } catch (e: Throwable) {
                reviewsState.showError(e, false)
            }
        }
    }

    /** Sends the rating; on success the dialog shows its success view. */
    fun rateItem(ratingParam: RatingParam) {
        viewModelScope.launch {
            ratingState.setLoading()
            try {
                repository.setItemRate(ratingParam)
                // Keeps the sent param in the state, so the form shows what was submitted
                // alongside the success view.
                ratingState.showData(ratingState.state.data.copy(param = ratingParam, showSuccessView = true))
            } catch (e: Throwable) {
                ratingState.showError(e, false)
            }
        }
    }

    /**
     * Loads the signed-in user's own review of the nursery into the form; a user who has none
     * (the server's NOT_FOUND) gets the empty form.
     */
    fun requestUserFeedback(
        nurseryID: String
    ) {
        // Runs before the coroutine starts, so the nurseryID is in the form param even if the load
        // below fails.
        updateParam(nurseryID = nurseryID)
        viewModelScope.launch {
            ratingState.setLoading()
            try {
                val review = repository.getUserFeedback(nurseryID)
                reviewState.showData(review.toUIModel())
                // The param is read after the call returns. A rating of 4.7f becomes userRate 4, a
                // null rating becomes 0, and isAnonymous is true only for 1.
                val param = ratingState.state.data.param
                ratingState.showData(
                    ratingState.state.data.copy(
                        param = param.copy(
                            userRate = (review.rating ?: 0f).toInt(),
                            userFeedback = review.comment,
                            isAnonymous = review.isAnonymous == 1,
                        )
                    )
                )
            } catch (e: Throwable) {
                val error = logAndMapThrowable(e)
                // NOT_FOUND means the user has not reviewed yet, so the error is cleared and the
                // form keeps its current param.
                if (error.kind == CustomException.Kind.NOT_FOUND) ratingState.hideError() else ratingState.showError(error, false)
            }
        }
    }

    /**
     * participant is always null here, and isAnonymous maps the integer flag to true only for 1.
     */
    private fun ReviewModel.toUIModel() = ReviewUIModel(
        id = id,
        feedback = comment,
        rate = rating,
        userImage = user.image,
        participant = null,
        userName = user.name,
        updatedAt = updatedAt,
        isAnonymous = isAnonymous == 1,
    )

    /**
     * Merges form edits into ratingState, where each null argument keeps the current value, so
     * userFeedback cannot be reset to null through this method. For example, updateParam(rate = 3)
     * changes only userRate.
     */
    fun updateParam(
        rate: Int? = null,
        nurseryID: String? = null,
        feedback: String? = null,
        isAnonymous: Boolean? = null,
    ) {
        val currentState = ratingState.data
        val stateValue = ratingState.state.data
        val currentParam = currentState.param
        ratingState.showDataSilently(
            stateValue.copy(
                param = currentParam.copy(
                    nurseryID = nurseryID ?: currentState.param.nurseryID,
                    userRate = rate ?: currentState.param.userRate,
                    userFeedback = feedback ?: currentState.param.userFeedback,
                    isAnonymous = isAnonymous ?: currentState.param.isAnonymous,
                )
            )
        )
    }

}
