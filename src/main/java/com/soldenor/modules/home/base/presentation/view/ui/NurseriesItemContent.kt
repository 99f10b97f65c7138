/*
 * Composes one lazy-list item as a full-width constraint layout. It reads back or creates a
 * Measurer, a ConstraintLayoutScope and a Boolean state that starts at false. ConstraintLayoutKt.b
 * turns these into a measure policy and a callback. The scope, that callback and this class's own
 * constructor values go to NurseriesConstraintContent as the layout content. The same measurer
 * also backs the semantics set through NurseriesSemanticsAction.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.constraintlayout.compose.ConstraintLayoutKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import dq.b0_2
import ic.r_2
import jc.g0_2

/**
 * fraction, spacing and onClick reach NurseriesConstraintContent as sizeFraction, marginTop and
 * label_strings.
 */
private class NurseriesItemContent(
    private val fraction: Float,
    private val spacing: Float,
    private val onClick: () -> Unit,
    private val labelContentFlag: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, contents: Composer, changed: Int) {

        // e.g. changed 16 or 18 passes the mask test, since 81 drops bit 1, while 17 fails and
        // always composes.
        if ((changed and 81) == 16 && contents.t()) {
            contents.A()
        } else {
            // ComposerKt.j and ComposerKt.i run as a pair, each only when ComposerKt.f() is true.
            if (ComposerKt.f()) {
                ComposerKt.j(
                    -685745370, changed, -1,
                    "com.soldenor.modules.home.base.presentation.view.ui.NurseriesScreenCompose.<anonymous>.<anonymous>.<anonymous> (NurseriesCompose.kt:125)"
                )
            }
            val modifier = b0_2.l0(SizeKt.g(Modifier, 0f, 1), 0f, 0f, 0f, 10f, 7)

            // remembered measurer, scope and remeasure flag of the constraint layout
            val rememberedMeasurer = l0.b_2.j(contents, -270267587, -3687241)
            val empty = Composer.a_3.b
            val measurer = (if (rememberedMeasurer == empty) android.support.v4.media.b_2.g(contents) else rememberedMeasurer) as Measurer
            contents.M()
            contents.e(-3687241)
            val rememberedScope = contents.g()
            val state = (if (rememberedScope == empty) android.support.v4.media.b_2.z(contents) else rememberedScope) as ConstraintLayoutScope
            contents.M()
            contents.e(-3687241)
            // The state is created with false and stored through contents.H only when contents.g()
            // returned Composer.a_3.b, so later calls get the same instance.
            var remeasureRequester = contents.g()
            if (remeasureRequester == empty) {
                remeasureRequester = r_2.H(false, null, 2, null)
                contents.H(remeasureRequester)
            }
            contents.M()
            // One scope instance is shared by the measure policy built here and the content
            // composed by NurseriesConstraintContent.
            val pair = ConstraintLayoutKt.b(257, state, remeasureRequester as MutableState<Boolean>, measurer, contents, 4544)
            val measurePolicy = pair.first as MeasurePolicy
            val onHelpersChanged = pair.second as () -> Unit
            LayoutKt.a(
                g0_2.m0(modifier, false, NurseriesSemanticsAction(measurer), 1),
                w0.b_2.a(
                    contents, -819894182, true,
                    NurseriesConstraintContent(state, onHelpersChanged, fraction, spacing, onClick, labelContentFlag)
                ) as (Composer, Int) -> Unit,
                measurePolicy,
                contents,
                48,
                0
            )
            contents.M()

            if (ComposerKt.f()) {
                ComposerKt.i()
            }
        }
    }
}
