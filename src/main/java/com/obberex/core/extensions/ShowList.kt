/*
 * Shows a loaded list in a list state through showDataWithEmpty, passing the refresh flag along.
 * An empty list on refresh is replaced by emptyList().
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableListState

internal suspend fun <T> showList(  
        list: List<T>,  
        refresh: Boolean,  
        state: MutableListState<T>,  
    ) {  
        state.showDataWithEmpty(  
            if (refresh && list.isEmpty()) emptyList() else list,  
            refresh  
        )
    }
