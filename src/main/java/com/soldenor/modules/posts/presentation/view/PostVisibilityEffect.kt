/*
 * Turns the visibility flag off once it is on and the post state is not loading.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.obberex.core.extensions.isLoading

class PostVisibilityEffect(
    private val visibilityState: MutableState<Boolean>,
    private val postState: MutableState<BaseUIModel<*>>,
) {
    suspend operator fun invoke() {
        // A false flag or a still-loading state leaves the flag unchanged.
        if (visibilityState.value && !postState.value.loading.isLoading()) {
            visibilityState.value = false
        }
    }
}
