/*
 * Chooses a list state's loading type from the refresh flag, the loading flag and whether data is
 * already present.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState

internal suspend fun <T> setLoadingType( refresh: Boolean, state: MutableListState<T>, loading: Boolean ) {  
        state.setLoading(  
            when {  
                // A refresh counts only when data already exists. A refresh on an empty list falls
                // through to INITIAL or LOAD_MORE.
                refresh && state.data.isNotEmpty() -> LoadingType.REFRESH  
                loading -> LoadingType.INITIAL  
                else -> LoadingType.LOAD_MORE  
            }  
        )  
    }
