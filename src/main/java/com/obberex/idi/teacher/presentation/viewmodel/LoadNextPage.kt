package com.obberex.idi.teacher.presentation.viewmodel

import com.obberex.core.extensions.LoadingType

/**
 * Appends the given page of ten assessments to the data already in listState, showing LOAD_MORE
 * loading first and updating currentPage and hasMoreFlow from the result.
 */
private suspend fun IDIAssessmentListViewModel.loadNextPage(page: Int) {
    listState.setLoading(LoadingType.LOAD_MORE)
    try {
        val result      = repository.fetchPage(page, 10, teacherId, schoolId)
        currentPage     = result.currentPage
        // Pages hold 10 items each
        hasMoreFlow.value = currentPage * 10 < result.totalItems
        listState.showData(listState.data + result.items, false)
    } catch (e: Exception) {
        // On failure only the loading marker is cleared; the list and currentPage stay unchanged.
        listState.setLoading(null)
    }
}
