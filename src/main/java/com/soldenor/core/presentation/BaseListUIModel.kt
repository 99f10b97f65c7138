/*
 * Immutable UI state for a list screen: loading flags, an optional error, a success flag, the
 * items and a first-page marker.
 */
package com.soldenor.core.presentation

import com.soldenor.core.data.model.CustomException

data class BaseListUIModel<T>(
    val loading: Boolean = false,
    val error: CustomException? = null,
    val isSuccess: Boolean = false,
    val data: List<T>,
    val isFirstPage: Boolean = false,
    val isSilentLoading: Boolean = false
)
