/*
 * Composes the contents of a nurseries constraint layout inside the ConstraintLayoutScope it is
 * given. It takes references from that scope and places a banner box at the top of the parent with
 * the banner image inside. It then places a FakeSearchView whose constraint ties it to the
 * banner's bottom through NurseriesConstrainBelowAction. The banner's height fraction comes from
 * sizeFraction. The search view gets its callback from label_strings and extra flag bits from
 * labelContentFlag.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.soldenor.R
import com.soldenor.core.presentation.LocalAppStrings
import dq.b0_2
import ic.r_2
import jc.g0_2
import theme.AppColors

class NurseriesConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val info_ref: () -> Unit,
    private val sizeFraction: Float,
    private val marginTop: Float,
    private val label_strings: () -> Unit,
    private val labelContentFlag: Int
) : (Composer, Int) -> Unit {
    override fun invoke(content: Composer, flag: Int) {
        // The whole body is skipped, and only content.A() runs, when flag and 11 equals exactly 2
        // and content.t() is true; e.g. flag 2 gives 2 xor 2 = 0, while flag 3 gives 1 and always
        // composes.
        if (((flag and 11) xor 2) == 0 && content.t()) {
            content.A()
        } else {
            scope.d()

            val refs = scope.c()
            // ref_location is used both by the banner and as the anchor of the search view's
            // constraint, so the two stay linked.
            val ref_location = refs.a()
            val ref_urlPatternFragment = refs.b()
            refs.c()
            val fullWidth = SizeKt.g(Modifier, 0f, 1)
            // e.g. sizeFraction 0.5 gives 17.5, which becomes a banner fraction of 0.175 once
            // divided by percentBase.
            val heightPercent = sizeFraction * 35
            val percentBase = 100f
            val bannerModifier = scope.a(
                r_2.q(SizeKt.l(fullWidth, heightPercent / percentBase), AppColors.bannerBackground, null, 2),
                ref_location,
                NurseriesConstrainTopAction.instance
            )

            // banner box holding the guest image
            content.e(733328855)
            val boxPolicy = BoxKt.d(b1.a_2.a_3.b, false, content, 0)
            content.e(-1323940314)
            val density = content.L(CompositionLocalsKt.e)
            val layoutDirection = content.L(CompositionLocalsKt.k)
            val viewConfiguration = content.L(CompositionLocalsKt.p)
            val factory = ComposeUiNode.Companion.b
            val skippableContent = LayoutKt.b(bannerModifier)
            if (content.w() !is Applier<*>) {
                g0_2.V()
            }
            content.s()
            if (content.n()) {
                content.Q(factory)
            } else {
                content.F()
            }
            content.v()
            Updater.b(content, boxPolicy, ComposeUiNode.Companion.e)
            Updater.b(content, density, ComposeUiNode.Companion.d)
            Updater.b(content, layoutDirection, ComposeUiNode.Companion.f)
            val updater = android.support.v4.media.b_2.x(content, viewConfiguration, ComposeUiNode.Companion.g, content)
            skippableContent(updater, content, 0)
            content.e(2058660585)
            val imageModifier = b0_2.l0(SizeKt.f(Modifier, 0f, 1), 0f, 26f, 0f, 0f, 13)
            ImageKt.a(
                x1.b_2.a(R.drawable.ic_guest_banner_home, content, 0), null, imageModifier, b1.a_2.a_3.i,
                t1.c_2.a_2.c, 0f, null, content, 28088, 96
            )
            g.i_2.B(content)

            // The text passed as FakeSearchView's first argument is read from LocalAppStrings.
            val hint = content.L(LocalAppStrings).C4
            val searchModifier = SizeKt.p(SizeKt.h(Modifier, 50f), marginTop - percentBase)
            content.e(1157296644)
            // A new NurseriesConstrainBelowAction is built and stored with content.H only when
            // content.P reports that ref_location changed or content.g() returned Composer.a_3.b;
            // otherwise the stored action is reused.
            val bannerChanged = content.P(ref_location)
            var constrainSearch = content.g()
            if (bannerChanged || constrainSearch == Composer.a_3.b) {
                constrainSearch = NurseriesConstrainBelowAction(ref_location)
                content.H(constrainSearch)
            }
            content.M()
            // The flags argument keeps bits 4 to 6 of labelContentFlag, moved to bits 10 to 12;
            // e.g. 0x70 becomes 0x1c00 and 0x0f becomes 0.
            FakeSearchView(
                hint,
                scope.a(searchModifier, ref_urlPatternFragment, constrainSearch as (ConstrainScope) -> Unit),
                null,
                label_strings,
                content,
                (labelContentFlag shl 6) and 0x1c00,
                4
            )
        }
    }
}
