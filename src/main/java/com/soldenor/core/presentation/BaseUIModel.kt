/*
 * Immutable UI state that wraps one value of type T with loading, silent-loading, success, error
 * and force-update flags; data has no default.
 */
package com.soldenor.core.presentation

import com.soldenor.core.data.model.CustomException

data class BaseUIModel<T>(
    val loading: Boolean = false,
    val error: CustomException? = null,
    val isSuccess: Boolean = false,
    val data: T,
    val forceUpdate: Boolean = false,
    val isSilentLoading: Boolean = false
)
