/*
 * Chooses which of two strings to store in a result state. It checks the current categories data
 * in the view model. If any non-empty toilet entry is incomplete, it stores the first string.
 * Otherwise, if a nap time with a named first or second status still holds an empty status, it
 * stores the second string. If neither holds, it calls onNotFound and leaves the state unchanged.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import androidx.compose.runtime.MutableState
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class ValidateAndSelectLambda(
    private val viewModel: ReportViewModel,
    private val firstValue: String,
    private val secondValue: String,
    private val onNotFound: () -> Unit,
    private val resultState: MutableState<String>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel
            .categoriesState
            .data
            .toiletInfoUI
            .filter { !it.isEmpty() }
            .any { it.isNotComplete() }
            .apply {
                // The apply block is inline, so this return leaves invoke itself and the nap-time
                // check never runs.
                if (this) {
                    resultState.value = firstValue
                    return
                }
                // Nap times with a filled first or second status that still hold an empty status
                val anyItem = viewModel.categoriesState.data.napTimes
                    .filter { it.status?.get(0)?.name.isNullOrEmpty().not() || it.status?.get(1)?.name.isNullOrEmpty().not() }
                    .any { it.status?.any { it.isEmpty() } ?: false }

                if (!anyItem) {
                    onNotFound()
                    return
                }
                resultState.value = secondValue
            }
    }
}
