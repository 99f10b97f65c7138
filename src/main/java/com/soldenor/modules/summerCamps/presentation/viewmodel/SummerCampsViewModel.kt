/*
 * Holds two pieces of screen state for summer camps: the camps list and one camp's details. Each
 * request method launches in viewModelScope, so its work is cancelled when the view model is
 * cleared. Details are collected from the repository's flow into summerCampDetails. The list is
 * fetched once per call and published through runWithLoading with the caller's loading type.
 */
package com.soldenor.modules.summerCamps.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableListState
import com.obberex.base.ui.state.MutableState
import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.collectInto
import com.obberex.core.extensions.isForceRefresh
import com.obberex.core.extensions.runWithLoading
import com.soldenor.modules.summerCamps.data.SummerCampsRepoImp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mapper.SummerCampMapper
import repository.SummerCampsRepository

@HiltViewModel
class SummerCampsViewModel @Inject constructor(
    private val repository: SummerCampsRepository
) : BaseViewModel() {

    val summerCamps: MutableListState<SummerCamp> = stateList()

    val summerCampDetails: MutableState<SummerCampDetails> = state()

    /**
     * Each call starts a new collector without cancelling earlier ones, so calls for different ids
     * all write into the same summerCampDetails state.
     */
    fun requestSummerCampDetails(id: String) {
        viewModelScope.launch {
            (repository as SummerCampsRepoImp)
                .getSummerCampDetails(id)
                .map { details ->
                    details.toSummerCampDetails()
                }
                .collectInto(summerCampDetails)
        }
    }

    /**
     * Loads the summer camps list; [type] decides whether the repository cache is bypassed.
     */
    fun requestSummerCamps(type: LoadingType) {
        viewModelScope.launch {
            suspend {
                val forceRefresh = type.isForceRefresh
                (repository as SummerCampsRepoImp).getSummerCamps(forceRefresh = forceRefresh).map {
                    SummerCampMapper.map(it)
                }
            }.runWithLoading(summerCamps, {}, type = type)
        }
    }
}
