/*
 * Immutable state for a list screen; every field except data has a default, so callers must always
 * pass the item list and set only the loading, error, success or empty-mode values they need.
 */
package com.obberex.base.ui.state

import com.obberex.base.data.CustomException
import com.obberex.core.extensions.LoadingType

data class BaseListUIModel<T>(
    val loading: LoadingType? = null,
    val error: CustomException? = null,
    val isSuccess: Boolean = false,
    val withEmptyMode: Boolean = false,
    val emptyMessage: String? = null,
    val data: List<T>
)
