package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlin.collections.CollectionsKt___CollectionsKt

internal class IsScrolledToEndCheck(
    private val state: LazyListState
) : Function0<Boolean> {
    /**
     * With no visible item B0 yields null, and null never equals an Int, so the check returns
     * false.
     */
    override fun invoke(): Boolean = (CollectionsKt___CollectionsKt.B0(state.j().e()))?.index == state.j().c() - 2
}
