/*
 * Draws the loading version of a nursery item card as nested Compose layouts: an outer column
 * holds a row, and the row holds an image followed by a text column, which holds a title line and
 * then an info row with a message line. Each visible child wraps its modifier in r_2.o with its
 * own placeholderBrush call. All four layout nodes are built by the same fixed sequence of
 * composer calls, opened in nesting order and all closed together at the end, innermost first.
 * ComposableSingletons registers this object under key 324367387, and the trace call here reuses
 * that key.
 */
package com.soldenor.modules.community.presentation.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt

import b0.h_2
import b0.o_2

import cn.n_2

import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.core.presentation.view.ui.placeholderBrush
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText

import dq.b0_2

import g.i_2

import h0.f

import ic.r_2

import java.util.Objects

import jc.g0_2

import kotlin.jvm.internal.Lambda

import mn.q_2

// Card content shown while a nursery item is loading: an image and two text lines drawn with a placeholder brush.
internal object NurseryItemCardContent : Lambda<n_2>(3), q_2<h_2, Composer, Int, n_2> {

    /**
     * Takes the card scope, the composer and a change bitmask, and always returns n_2.a. The
     * layout is emitted only in the else branch.
     */
    override fun invoke(
        cardScope: h_2, composer: Composer, changed: Int
    ): n_2 {
        // Only bits 1, 16 and 64 of changed are tested (81 = 1+16+64). For example, changed = 16
        // gives 16 and 16, so composer.t() decides whether to take the short branch. changed = 17
        // gives 17, so the layout is always emitted.
        if ((changed and 81) == 16 && composer.t()) {
            composer.A()
        } else {
            // The trace start here and the ComposerKt.i() call at the end sit behind the same
            // ComposerKt.f() check, so they run as a pair.
            if (ComposerKt.f()) {
                ComposerKt.j(
                    324367387,
                    changed,
                    -1,
                    "com.soldenor.modules.community.presentation.view.ui.ComposableSingletons\$NurseryItemKt.lambda-1.<anonymous> (NurseryItem.kt:153)"
                )
            }
            // Every modifier chain in this method starts from this companion.
            val companion = Modifier.Companion
            val outerColumnModifier = SizeKt.g(companion, 0.0f, 1)
            val outerColumnAlignment = b1.a_2.a_3.o
            // Each column is preceded by key -483455358 and each row by 693286680. Each node then
            // takes -1323940314 before reading its locals and 2058660585 after its content call.
            // Keeping these in step matters for the closing sequence at the end.
            composer.e(-483455358)
            val arrangement = Arrangement.a
            val verticalArrangement = Arrangement.d
            val outerColumnMeasurePolicy =
                ColumnKt.a(verticalArrangement, outerColumnAlignment, composer, 48)
            composer.e(-1323940314)
            val localDensity = CompositionLocalsKt.e
            val density = composer.L(localDensity)
            val localLayoutDirection = CompositionLocalsKt.k
            val layoutDirection = composer.L(localLayoutDirection)
            val localViewConfiguration = CompositionLocalsKt.p
            val viewConfiguration = composer.L(localViewConfiguration)
            // Throws NullPointerException if ComposeUiNode.c is null, before any node is started.
            Objects.requireNonNull(ComposeUiNode.c)
            // The same constructor is reused for all four nodes.
            val nodeConstructor = ComposeUiNode.Companion.b
            val outerColumnContent = LayoutKt.b(outerColumnModifier)
            // If composer.w() is not a p0.c_2, g0_2.V() runs and an exception is thrown, so no
            // node is built on any other type. The same guard repeats for each node.
            if (composer.w() !is p0.c_2<*>) {
                g0_2.V()
                throw NullPointerException()
            }
            composer.s()
            // Exactly one of Q(nodeConstructor) or F() runs for each node, chosen by composer.n().
            if (composer.n()) {
                composer.Q(nodeConstructor)
            } else {
                composer.F()
            }
            composer.v()
            val setMeasurePolicy = ComposeUiNode.Companion.e
            // The outer column applies its measure policy, density and layout direction one by
            // one. The inner nodes pass the same values and setters, in the same order, to a
            // single i_2.s call.
            Updater.b(composer, outerColumnMeasurePolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.Companion.d
            Updater.b(composer, density, setDensity)
            val setLayoutDirection = ComposeUiNode.Companion.f
            Updater.b(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.Companion.g
            val outerColumnUpdater = android.support.v4.media.b_2.x(
                composer,
                viewConfiguration,
                setViewConfiguration,
                composer
            )
            // The content from LayoutKt.b runs after all setters are applied and before key
            // 2058660585 opens the children.
            outerColumnContent.invoke(outerColumnUpdater, composer, 0)
            composer.e(2058660585)
            val rowModifier = SizeKt.g(companion, 0.0f, 1)
            composer.e(693286680)
            val horizontalArrangement = Arrangement.b
            // Unlike the outer column, which passes 48, the row passes 0 as the last flag.
            val rowMeasurePolicy = RowKt.a(horizontalArrangement, b1.a_2.a_3.k, composer, 0)
            composer.e(-1323940314)
            val rowDensity = composer.L(localDensity)
            val rowLayoutDirection = composer.L(localLayoutDirection)
            val rowViewConfiguration = composer.L(localViewConfiguration)
            val rowContent = LayoutKt.b(rowModifier)
            if (composer.w() !is p0.c_2<*>) {
                g0_2.V()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.Q(nodeConstructor)
            } else {
                composer.F()
            }
            val rowUpdater = i_2.s(
                composer,
                composer,
                rowMeasurePolicy,
                setMeasurePolicy,
                composer,
                rowDensity,
                setDensity,
                composer,
                rowLayoutDirection,
                setLayoutDirection,
                composer,
                rowViewConfiguration,
                setViewConfiguration,
                composer
            )
            rowContent.invoke(rowUpdater, composer, 0)
            // Everything composed from here until the closing run belongs inside the row, in
            // order: the image, then the text column.
            composer.e(2058660585)
            val contentScale = t1.c_2.a_2.f
            // This 16f is also the vertical argument of the text column modifier, so changing it
            // moves both the image and the text.
            val padding = 16f
            InstaImage(
                r_2.o(
                    nb.a_2.k(
                        SizeKt.l(b0_2.l0(companion, padding, padding, 0.0f, 0.0f, 12), 60f),
                        f.a
                    ), placeholderBrush(
                        false,
                        0.0f, composer, 0, 3
                    ), null, 0.0f, 6
                ), null,
                contentScale, null,
                null, null, composer, 432, 56
            )
            // Weight validation kept from the inlined weight modifier.
            if (!(1.0f > 0.0)) {
                // The message repeats the weight literal. If the 1.0f passed to o_2 changes, both
                // this condition and this text must change with it.
                val message = "invalid weight 1.0; must be greater than zero".toString()
                throw IllegalArgumentException(message)
            }
            val noInspectorInfo = InspectableValueKt.a
            val inspectorInfo = InspectableValueKt.a
            // Built from weight 1.0f, true and inspectorInfo. It is the base of the text column
            // modifier, not companion.
            val weightModifier = o_2(1.0f, true, inspectorInfo)
            companion.T(weightModifier)
            val horizontalPadding = 10f
            // Horizontal padding 10f is reused for the message line's modifier below.
            val textColumnModifier = b0_2.k0(weightModifier, horizontalPadding, padding, horizontalPadding, 8)
            composer.e(-483455358)
            val textColumnMeasurePolicy =
                ColumnKt.a(verticalArrangement, b1.a_2.a_3.n, composer, 0)
            composer.e(-1323940314)
            val textColumnDensity = composer.L(localDensity)
            val textColumnLayoutDirection = composer.L(localLayoutDirection)
            val textColumnViewConfiguration = composer.L(localViewConfiguration)
            val textColumnContent = LayoutKt.b(textColumnModifier)
            if (composer.w() !is p0.c_2<*>) {
                g0_2.V()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.Q(nodeConstructor)
            } else {
                composer.F()
            }
            val textColumnUpdater = i_2.s(
                composer,
                composer,
                textColumnMeasurePolicy,
                setMeasurePolicy,
                composer,
                textColumnDensity,
                setDensity,
                composer,
                textColumnLayoutDirection,
                setLayoutDirection,
                composer,
                textColumnViewConfiguration,
                setViewConfiguration,
                composer
            )
            textColumnContent.invoke(textColumnUpdater, composer, 0)
            composer.e(2058660585)
            // Title and message each get their own placeholderBrush call with identical arguments,
            // the same as the image.
            TitleMediumText(
                r_2.o(
                    SizeKt.g(
                        companion, 0.0f, 1
                    ), placeholderBrush(
                        false,
                        0.0f, composer, 0, 3
                    ), null, 0.0f, 6
                ), "", 0L, 5, null,
                composer, 48, 20
            )
            val infoRowModifier = b0_2.l0(companion, 0.0f, 4f, 0.0f, 0.0f, 13)
            val centerVertically = b1.a_2.a_3.l
            composer.e(693286680)
            // Row alignment comes from b1.a_2.a_3.l here and from b1.a_2.a_3.k in the outer row,
            // with flag 48 instead of 0.
            val infoRowMeasurePolicy =
                RowKt.a(horizontalArrangement, centerVertically, composer, 48)
            composer.e(-1323940314)
            val infoRowDensity = composer.L(localDensity)
            val infoRowLayoutDirection = composer.L(localLayoutDirection)
            val infoRowViewConfiguration = composer.L(localViewConfiguration)
            val infoRowContent = LayoutKt.b(infoRowModifier)
            if (composer.w() !is p0.c_2<*>) {
                g0_2.V()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.Q(nodeConstructor)
            } else {
                composer.F()
            }
            val infoRowUpdater = i_2.s(
                composer,
                composer,
                infoRowMeasurePolicy,
                setMeasurePolicy,
                composer,
                infoRowDensity,
                setDensity,
                composer,
                infoRowLayoutDirection,
                setLayoutDirection,
                composer,
                infoRowViewConfiguration,
                setViewConfiguration,
                composer
            )
            // The message line is the info row's only child and the last child composed before the
            // closing run.
            infoRowContent.invoke(infoRowUpdater, composer, 0)
            composer.e(2058660585)
            MessageText(
                r_2.o(
                    b0_2.j0(
                        SizeKt.g(
                            companion, 0.0f, 1
                        ),
                        horizontalPadding, 0.0f, 2
                    ), placeholderBrush(
                        false,
                        0.0f, composer, 0, 3
                    ), null, 0.0f, 6
                ), "",
                0, 0L, null, null, composer,
                48, 60
            )
            // Close the groups and nodes opened for the nested rows and columns.
            composer.M()
            // Counting from the call just above, the pattern M, N, M, M repeats four times, once
            // per node from the info row outward. That gives four N calls for the four s calls and
            // twelve M calls for the twelve e calls (three per node). Adding or removing a nested
            // layout requires one more or one fewer such group.
            composer.N()
            composer.M()
            composer.M()
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            if (ComposerKt.f()) {
                ComposerKt.i()
            }
        }
        // Both branches reach this return, so callers always receive n_2.a.
        return n_2.a
    }
}
