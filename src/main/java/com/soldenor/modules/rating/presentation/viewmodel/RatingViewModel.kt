package com.soldenor.modules.rating.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.rating.data.RatingRepoImp
import com.soldenor.modules.rating.presentation.RatingUIModel
import com.soldenor.modules.rating.presentation.param.RatingParam
import com.soldenor.modules.rating.presentation.uimodel.ReviewUIModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RatingViewModel(
    private val repository: RatingRepoImp
) : BaseViewModel() {
    val ratingState = MutableState(RatingUIModel(RatingParam()))
    val reviewsState = MutableListState(mutableListOf<ReviewUIModel?>())
    val booleanState = MutableState(false)
    /**
     * Placeholder review with a zero rate and empty name and date.
     */
    val reviewState = MutableState(ReviewUIModel(null, null, 0f, null, null, "", "", false))
    val hasNextPage = MutableStateFlow(false)

    /**
     * Runs for the life of viewModelScope, mirroring the repository's next-page flag into
     * hasNextPage.
     */
    init {
        viewModelScope.launch {
            repository.getHasNextPage().collect {
                hasNextPage.value = it
            }
        }
    }

    fun requestFeedback(
        nurseryID: String,
        isAnonymous: Boolean
    ) {
        viewModelScope.launch {
            // isAnonymous is passed on as the repository's status argument.
            repository.fetchNurseryFeedback(nurseryID, status = isAnonymous).collectResult(
                reviewsState, doOnSuccess = {
                })
        }
    }

    fun rateItem(ratingParam: RatingParam) {
        viewModelScope.launch {
            repository.rateNursery(ratingParam).collectResult(ratingState, doOnSuccess = {
            })
        }
    }

    fun requestUserFeedback(
        nurseryID: String
    ) {
        // The nurseryID is stored in the param before the fetch is launched.
        updateParam(nurseryID = nurseryID)
        viewModelScope.launch {
            repository.fetchUserFeedback(nurseryID).collectResult(ratingState, doOnSuccess = {

            })
        }
    }

    /**
     * A null argument keeps the current param value, so this cannot reset userFeedback back to
     * null.
     */
    private fun updateParam(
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
