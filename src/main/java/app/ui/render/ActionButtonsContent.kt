/*
 * Lays out, through a composer, a full-width box wrapping a column with a title text, a box that
 * draws the supplied icon content, a divider and a row of one or two weighted, clickable text
 * buttons. kind is fixed by which secondary constructor is called, and it decides which of the two
 * buttons is optional and which text, colour and style each button uses. Each click handler is
 * cached in a composer slot and rebuilt only when its source action changes or the slot is still
 * empty. Every layout node repeats one set-up order, and nodes nest in the order they are set up.
 */
package app.ui.render

import actions.StateCallback
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.internal.a_2
import arrange.ColumnPolicies
import arrange.RowPolicies
import callbacks.IndexedCallback
import checks.ArgumentChecks
import clicks.ClickModifiers
import com.soldenor.modules.base.presentation.view.ui.BaseTexts
import composition.ComposerHandle
import composition.NodeUpdater
import composition.SlotMarkers
import composition.ValueState
import graphics.ColorBox
import outlines.ComposeOutlines
import text.TextAppearance
import theme.Palette
import typography.TextStyles
import uimodel.Alignments
import uimodel.BaseModifier

/**
 * kind is 0 or 1 only through the secondary constructors, because the primary one is private;
 * primaryAction and secondaryAction may be null, and which of them is null-checked depends on
 * kind.
 */
class ActionButtonsContent private constructor(
    val kind: Int,
    val title: String,
    val icon: a_2,
    val primaryAction: (() -> Unit)?,
    val badge: ColorBox?,
    val subtitle: String,
    val secondaryAction: (() -> Unit)?,
    val label: String,
    val state: ValueState
) : (Any?, Any?) -> Unit {
    /**
     * Selects kind 0. Its parameter order puts subtitle and secondaryAction before badge, which
     * keeps the two secondary signatures distinct even though they share the same types.
     */
    constructor(title: String, icon: a_2, primaryAction: (() -> Unit)?, subtitle: String, secondaryAction: (() -> Unit)?, badge: ColorBox?, label: String, state: ValueState) : this(0, title, icon, primaryAction, badge, subtitle, secondaryAction, label, state)
    /**
     * Selects kind 1 and forwards the arguments in the primary constructor's order, with badge
     * before subtitle.
     */
    constructor(title: String, icon: a_2, primaryAction: (() -> Unit)?, badge: ColorBox?, subtitle: String, secondaryAction: (() -> Unit)?, label: String, state: ValueState) : this(1, title, icon, primaryAction, badge, subtitle, secondaryAction, label, state)
    /**
     * p1 must be a ComposerHandle that is also an androidx.compose.runtime.d_2, and p2 must be an
     * Int; otherwise the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposerHandle
        val changedBits = p2 as Int
        val impl = composer as androidx.compose.runtime.d_2
        // impl.O gets bit 0 and whether the low two bits equal 2: changedBits 2 passes 0 and
        // false, and changedBits 3 passes 1 and true. When impl.O returns false, impl.R runs and
        // nothing else is emitted.
        if (!impl.O(changedBits and 1, (changedBits and 3) != 2)) {
            impl.R()
            return
        }
        val base = BaseModifier.instance
        val rootFill = androidx.compose.foundation.layout.s_2.d(base, 1.0f)
        // A new IndexedCallback(22) is made and passed to impl.i0 only when the slot read returns
        // the SlotMarkers.empty marker, so later invocations reuse the stored instance.
        var rootAction = impl.L()
        val empty = SlotMarkers.empty
        if (rootAction === empty) {
            rootAction = IndexedCallback(22)
            impl.i0(rootAction)
        }
        val rootModifier = androidx.compose.foundation.d_2.h(rootFill, false, null, rootAction as () -> Unit, 6)

        // Root box: each layout node is created on insert or reused, then gets its policy, locals, hash and modifier
        val boxAlign = Alignments.boxAlign
        val rootPolicy = androidx.compose.foundation.layout.f_2.d(boxAlign, false)
        // The hash is captured before impl.b0, and below it is compared with the value read back
        // from the composer.
        val rootHash = impl.P_2
        val rootLocals = impl.m()
        val rootMaterialized = androidx.compose.ui.b_2.c(impl, rootModifier)
        val createNode = androidx.compose.ui.node.d_2.b
        impl.b0()
        if (impl.O) {
            impl.l(createNode)
        } else {
            impl.l0()
        }
        val setPolicy = androidx.compose.ui.node.d_2.f
        NodeUpdater.setValue(impl, setPolicy, rootPolicy)
        val setLocals = androidx.compose.ui.node.d_2.e
        NodeUpdater.setValue(impl, setLocals, rootLocals)
        val setHash = androidx.compose.ui.node.d_2.g
        // The hash is written when impl.O is true or the stored value differs from rootHash, so an
        // unchanged hash skips updateCompositeHash.
        if (impl.O || impl.L() != rootHash) {
            ComposeOutlines.updateCompositeHash(rootHash, impl, rootHash, setHash)
        }
        val setModifier = androidx.compose.ui.node.d_2.d
        NodeUpdater.setValue(impl, setModifier, rootMaterialized)

        // Column
        val columnFill = androidx.compose.foundation.layout.s_2.d(base, 1.0f)
        // Unlike the box policies, which are built straight from boxAlign, the column policy also
        // receives the composer and 0.
        val columnPolicy = ColumnPolicies.columnPolicy(
            androidx.compose.foundation.layout.b_2.c,
            Alignments.columnAlign, impl, 0
        )
        val columnHash = impl.P_2
        val columnLocals = impl.m()
        val columnMaterialized = androidx.compose.ui.b_2.c(impl, columnFill)
        impl.b0()
        if (impl.O) {
            impl.l(createNode)
        } else {
            impl.l0()
        }
        // The four setter handles taken for the root node are reused for the column, content box
        // and row; only the values passed differ.
        NodeUpdater.setValue(impl, setPolicy, columnPolicy)
        NodeUpdater.setValue(impl, setLocals, columnLocals)
        if (impl.O || impl.L() != columnHash) {
            ComposeOutlines.updateCompositeHash(columnHash, impl, columnHash, setHash)
        }
        NodeUpdater.setValue(impl, setModifier, columnMaterialized)

        // Title
        val titleFill = androidx.compose.foundation.layout.s_2.d(base, 1.0f)
        // The title passes largeGap to c_2.q and smallGap to c_2.o, while the content box below
        // swaps them, giving smallGap to c_2.q and largeGap to c_2.o.
        val largeGap = 20f
        val titlePadded = androidx.compose.foundation.layout.c_2.q(titleFill, 0.0f, largeGap, 0.0f, 0.0f, 13)
        val smallGap = 16f
        BaseTexts.text(
            0, 6, 252, 0L, 0L, 0L, null, impl,
            androidx.compose.foundation.layout.c_2.o(titlePadded, smallGap, 0.0f, 2), null, title
        )

        // Content box
        val contentModifier = androidx.compose.foundation.layout.c_2.o(
            androidx.compose.foundation.layout.c_2.q(base, 0.0f, smallGap, 0.0f, 0.0f, 13),
            largeGap, 0.0f, 2
        )
        // Built like the root box with boxAlign again, but its modifier starts from base rather
        // than a full-width fill.
        val contentPolicy = androidx.compose.foundation.layout.f_2.d(boxAlign, false)
        val contentHash = impl.P_2
        val contentLocals = impl.m()
        val contentMaterialized = androidx.compose.ui.b_2.c(impl, contentModifier)
        impl.b0()
        if (impl.O) {
            impl.l(createNode)
        } else {
            impl.l0()
        }
        NodeUpdater.setValue(impl, setPolicy, contentPolicy)
        NodeUpdater.setValue(impl, setLocals, contentLocals)
        if (impl.O || impl.L() != contentHash) {
            ComposeOutlines.updateCompositeHash(contentHash, impl, contentHash, setHash)
        }
        NodeUpdater.setValue(impl, setModifier, contentMaterialized)
        // icon gets the same composer and 0 once the box's modifier is set. Of the four nodes,
        // only this box is followed by its own impl.p(true) before the row is built.
        icon.invoke(impl, 0)
        impl.p(true)

        // Divider
        val dividerModifier = androidx.compose.foundation.layout.c_2.q(
            androidx.compose.foundation.layout.s_2.d(base, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
        )
        val thickness = 0.5f
        // The same 0.5 thickness is reused for the separators between the row's buttons.
        androidx.compose.material3.i_2.f(dividerModifier, thickness, 0L, impl, 54, 4)

        // Button row
        val rowModifier = androidx.compose.foundation.layout.s_2.f(
            androidx.compose.foundation.layout.s_2.d(base, 1.0f), 45f
        )
        val rowAlign = Alignments.rowAlign
        // Unlike the column policy call, rowPolicy receives 48 as its last argument.
        val rowPolicy = RowPolicies.rowPolicy(androidx.compose.foundation.layout.b_2.a, rowAlign, impl, 48)
        val rowHash = impl.P_2
        val rowLocals = impl.m()
        val rowMaterialized = androidx.compose.ui.b_2.c(impl, rowModifier)
        impl.b0()
        if (impl.O) {
            impl.l(createNode)
        } else {
            impl.l0()
        }
        NodeUpdater.setValue(impl, setPolicy, rowPolicy)
        NodeUpdater.setValue(impl, setLocals, rowLocals)
        if (impl.O || impl.L() != rowHash) {
            ComposeOutlines.updateCompositeHash(rowHash, impl, rowHash, setHash)
        }
        NodeUpdater.setValue(impl, setModifier, rowMaterialized)

        // With kind 0 the first button is optional, shows subtitle in Palette.secondaryColor and
        // calls primaryAction, while the always-present last button shows label in the badge
        // colour and calls secondaryAction. With any other kind the always-present first button
        // shows subtitle in the badge colour, and the optional second one shows label and calls
        // secondaryAction.
        when (kind) {
            0 -> {
                val primary = primaryAction
                if (primary != null) {
                    // Both arms call impl.X with their own constant key, and both are followed by
                    // the shared impl.p(false), so each path pairs one impl.X with that call.
                    impl.X(-1699178776)
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero")
                    }
                    val element = LayoutWeightElement(1.0f, true)
                    // The callback is rebuilt when impl.g(primary) is true or the slot is empty;
                    // otherwise the stored StateCallback is kept. Each call site passes its own
                    // number: 6 here, 7 for the label button, and 4 and 5 in the other branch.
                    val changed = impl.g(primary)
                    var action = impl.L()
                    if (changed || action === empty) {
                        action = StateCallback(primary, state, 6)
                        impl.i0(action)
                    }
                    val buttonModifier = ClickModifiers.clickable(element, true, action as () -> Unit)
                    BaseTexts.text(
                        3, 3072, 240, Palette.secondaryColor, 0L, 0L, null,
                        impl, buttonModifier, null, subtitle
                    )
                    // The separator follows the first button only when that button exists. With
                    // primaryAction null, the row holds just the label button as its single
                    // weighted child.
                    androidx.compose.material3.i_2.k(null, thickness, 0L, impl, 48, 5)
                } else {
                    impl.X(-1708326938)
                }
                impl.p(false)
                if (!(1.0f > 0.0)) {
                    ArgumentChecks.fail("invalid weight; must be greater than zero")
                }
                val element = LayoutWeightElement(1.0f, true)
                val secondary = secondaryAction
                val changed = impl.g(secondary)
                var action = impl.L()
                if (changed || action === empty) {
                    action = StateCallback(secondary, state, 7)
                    impl.i0(action)
                }
                val buttonModifier = ClickModifiers.clickable(element, true, action as () -> Unit)
                // badge.value colours the text when badge is set, and Palette.defaultColor does
                // otherwise. The style is read through the composer and cast to TextAppearance.
                BaseTexts.text(
                    3, 0, 224, if (badge != null) badge.value else Palette.defaultColor, 0L,
                    0L, TextStyles.buttonStyle.invoke(impl, 6) as TextAppearance, impl, buttonModifier, null, label
                )
                // Root, column and row have had no impl.p(true) of their own up to here. This
                // call, with three true flags, comes after the row's buttons.
                ComposeOutlines.endNodeGroups(impl, true, true, true)
            }
            else -> {
                if (!(1.0f > 0.0)) {
                    ArgumentChecks.fail("invalid weight; must be greater than zero")
                }
                val element = LayoutWeightElement(1.0f, true)
                val primary = primaryAction
                val changed = impl.g(primary)
                var action = impl.L()
                if (changed || action === empty) {
                    // Mirrors the kind 0 label button, but shows subtitle and calls primaryAction,
                    // and it is drawn without any null check on primaryAction.
                    action = StateCallback(primary, state, 4)
                    impl.i0(action)
                }
                val buttonModifier = ClickModifiers.clickable(element, true, action as () -> Unit)
                BaseTexts.text(
                    3, 0, 224, if (badge != null) badge.value else Palette.defaultColor, 0L,
                    0L, TextStyles.buttonStyle.invoke(impl, 6) as TextAppearance, impl, buttonModifier, null, subtitle
                )
                val secondary = secondaryAction
                // The separator and second button appear only with a non-null secondaryAction;
                // otherwise the subtitle button is the row's only weighted child.
                if (secondary != null) {
                    impl.X(-193307855)
                    androidx.compose.material3.i_2.k(null, thickness, 0L, impl, 48, 5)
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero")
                    }
                    val secondElement = LayoutWeightElement(1.0f, true)
                    val secondChanged = impl.g(secondary)
                    var secondAction = impl.L()
                    if (secondChanged || secondAction === empty) {
                        secondAction = StateCallback(secondary, state, 5)
                        impl.i0(secondAction)
                    }
                    val secondModifier = ClickModifiers.clickable(secondElement, true, secondAction as () -> Unit)
                    BaseTexts.text(
                        3, 3072, 240, Palette.secondaryColor, 0L, 0L, null,
                        impl, secondModifier, null, label
                    )
                } else {
                    impl.X(-199840826)
                }
                impl.p(false)
                ComposeOutlines.endNodeGroups(impl, true, true, true)
            }
        }
    }
}
