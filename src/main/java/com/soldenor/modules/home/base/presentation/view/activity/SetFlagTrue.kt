package com.soldenor.modules.home.base.presentation.view.activity

import p0.e0_2

internal class SetFlagTrue(private val flagState: e0_2<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writes value directly, while ShowAddDialog goes through setAddDialogVisible; this class
        // only ever sets true.
        flagState.value = true
    }
}
