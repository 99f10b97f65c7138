/*
 * Zero-argument callback that, when invoked, passes its held MutableState and true to
 * setInstaAlertVisible.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class TeacherHomeAction28(
    private val state: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        setInstaAlertVisible(state, true)
    }
}
