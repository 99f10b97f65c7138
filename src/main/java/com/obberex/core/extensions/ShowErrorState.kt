/*
 * Shows a throwable as the state's error, always with the refresh flag set to true.
 */
package com.obberex.core.extensions

import com.obberex.base.ui.state.MutableState

internal suspend fun <T>    showErrorState( state: MutableState<T>, throwable: Throwable ) {  
        state.showError(throwable, true)  
    }
