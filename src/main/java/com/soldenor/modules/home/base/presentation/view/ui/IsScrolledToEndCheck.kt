package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.lazy.LazyListState

internal class IsScrolledToEndCheck(
    private val state: LazyListState
) : Function0<Boolean> {
    /**
     * With no visible item lastOrNull yields null, and null never equals an Int, so the check
     * returns false.
     */
    override fun invoke(): Boolean = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index == state.layoutInfo.totalItemsCount - 2
}
