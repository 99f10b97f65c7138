/*
 * Immutable state for a screen showing one value; only data has no default, so every construction
 * must supply it while loading, error and success can be left out.
 */
package com.obberex.base.ui.state

import com.obberex.base.data.CustomException
import com.obberex.core.extensions.LoadingType

data class BaseUIModel<T>(
    val loading: LoadingType? = null,
    val error: CustomException? = null,
    val isSuccess: Boolean = false,
    val data: T
)
