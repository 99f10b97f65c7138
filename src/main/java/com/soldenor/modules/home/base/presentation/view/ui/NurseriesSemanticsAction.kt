/*
 * Semantics callback that passes the receiver and the Measurer given at construction to m_2.a.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import p2.m_2

class NurseriesSemanticsAction(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        m_2.a(semantics, measurer)
    }
}
