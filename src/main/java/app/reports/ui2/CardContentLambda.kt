/*
 * Builds four card layouts from one Lambda3, and the public constructor used fixes variant, which
 * picks the branch that invoke runs. Each constructor stores its arguments in the shared content,
 * leading, label, flag and holder fields, so one field holds a different type per variant and
 * invoke casts it back. Variants 0 to 2 test the changed bits and, when composer.O allows, build a
 * column node and a row node with children; otherwise they call composer.R. Variant 3 renders one
 * ChatEntry row without that test. Click actions come from composer.L and are rebuilt and passed
 * to i0 only when a checked input changed or the read value is SlotMarkers.EMPTY.
 */
package app.reports.ui2

import adapters.ForwardAction
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.j
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.s_2
import base.UnitValue
import chatmodel.ChatEntry
import chatrows.RowModifierBlock
import chatrows.RowSelectAction
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.uimodel.view.ui.ListViews
import com.soldenor.modules.base.presentation.view.ui.TextViews
import com.soldenor.modules.base.presentation.viewmodel.EntryViewModel
import com.soldenor.modules.base.presentation.viewmodel.ListViewModel
import com.soldenor.modules.chat.presentation.view.ChatViews
import common.ClickModifiers
import app.errors.ErrorMessages
import composables.LambdaMemo
import draw.Transforms
import functions.Lambda0
import functions.Lambda1
import functions.Lambda2
import functions.Lambda3
import images.AppIcons
import images.ImageSource
import layout.ColumnPolicies
import layout.RowPolicies
import layout.RowWeights
import motion.Specs
import selection.ItemClickAction
import selection.ReloadAction
import selection.SelectionContents
import shapes.Corners
import shared.StaticAction
import state.EmptyMarker
import state.LocalValues
import state.MutableValue
import state.NodeUpdates
import state.ObservableValue
import state.SlotMarkers
import strings.Texts
import support.KeyHashes
import support.Preconditions
import theme.AppColors
import uikit.Alignments
import uikit.EmptyModifier
import uikit.UiModifier
import uikit.VerticalAlign
import widgets.Images
import widgets.Loaders

/**
 * Card body content; [variant] selects which card layout is composed.
 */
class CardContentLambda private constructor(
    val variant: Int,
    val content: Any?,
    val leading: Any?,
    val label: Any?,
    val flag: Boolean,
    val holder: Any?
) : Lambda3 {

    /**
     * Selects variant 1: content is invoked after the header row, leading is the size-60 image,
     * label is the title, flag goes with the action icon's click handler, and holder is the
     * Lambda0 that ForwardAction wraps.
     */
    constructor(
        content: androidx.compose.runtime.internal.a_2,
        leading: ImageSource,
        label: String,
        flag: Boolean,
        holder: Lambda0
    ) : this(1, content, leading, label, flag, holder)

    /**
     * Selects variant 2: leading is passed as the Int? argument of ListViews.pagedList, label is
     * the ListViewModel used by the reload and item-click actions, content is the UserType whose
     * ordinal is checked for changes, flag goes to ReloadAction, and holder carries the
     * BaseUIModel state.
     */
    constructor(
        leading: Int?,
        label: ListViewModel,
        content: UserType,
        flag: Boolean,
        holder: MutableValue
    ) : this(2, content, leading, label, flag, holder)

    /**
     * Selects variant 0, the expandable card: flag controls the header click and the arrow, holder
     * holds the Boolean expanded value, leading and label form the header, and content goes to the
     * expanding section. The four constructors take different type sequences, so overload
     * resolution keeps them apart even though they share parameter names.
     */
    constructor(
        flag: Boolean,
        holder: MutableValue,
        leading: ImageSource,
        label: String,
        content: androidx.compose.runtime.internal.a_2
    ) : this(0, content, leading, label, flag, holder)

    /**
     * Selects variant 3, used per chat entry: leading is the EntryViewModel, label is the
     * selection callback, content is the observable count compared with 5, and holder is a
     * MutableValue handed to RowSelectAction.
     */
    constructor(
        flag: Boolean,
        leading: EntryViewModel,
        label: Lambda1,
        content: ObservableValue,
        holder: MutableValue
    ) : this(3, content, leading, label, flag, holder)

    /**
     * Dispatches on variant, and every branch returns UnitValue.INSTANCE. The fields are cast to
     * the types their variant's constructor accepts, so the private primary constructor keeps
     * variant and field types consistent. Only variant 3 reads receiver.
     */
    override fun invoke(receiver: Any?, composerParam: Any?, changedParam: Any?): Any? {
        when (variant) {
            0 -> {
                val changed = changedParam as Int
                // Only bits 0x01 and 0x10 are tested. For example, changed = 16 gives 16, which
                // equals 16, so shouldRun is false. Both 17 and 0 give a value other than 16, so
                // shouldRun is true. The low bit is passed separately as forced.
                val shouldRun = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = composerParam as androidx.compose.runtime.d_2
                // When composer.O returns false, none of the body runs and the else branch calls
                // composer.R.
                if (composer.O(forced, shouldRun)) {
                    val base = EmptyModifier.INSTANCE
                    val fillWidth: UiModifier = s_2.d(base, 1.0f)
                    // Column node
                    val columnPolicy: j = ColumnPolicies.columnMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.c, Alignments.COLUMN_DEFAULT, composer, 0
                    )
                    // The P_2 hash and the m() locals are read before b0 and are later written to
                    // the new node through the d_2 setter lambdas.
                    val columnKeyHash = composer.P_2
                    val columnLocals: LocalValues = composer.m()
                    val columnModifier: UiModifier = androidx.compose.ui.b_2.c(composer, fillWidth)
                    val nodeFactory: Lambda0 = androidx.compose.ui.node.d_2.b
                    composer.b0()
                    // composer.O chooses between l with the shared nodeFactory and l0. The row
                    // below reuses this factory and the same setter lambdas.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setPolicy: Lambda2 = androidx.compose.ui.node.d_2.f
                    NodeUpdates.set(composer, setPolicy, columnPolicy)
                    val setLocals: Lambda2 = androidx.compose.ui.node.d_2.e
                    NodeUpdates.set(composer, setLocals, columnLocals)
                    val setKeyHash: Lambda2 = androidx.compose.ui.node.d_2.g
                    // The key-hash setter runs only when composer.O is true or composer.L()
                    // differs from the hash read earlier, so an equal stored value skips
                    // KeyHashes.update.
                    if (composer.O || composer.L() != columnKeyHash) {
                        KeyHashes.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier: Lambda2 = androidx.compose.ui.node.d_2.d
                    NodeUpdates.set(composer, setModifier, columnModifier)
                    val rowBase: UiModifier = s_2.d(base, 1.0f)
                    val expandable = flag
                    // A new ExpandToggleAction is built and stored when composer.h reports that
                    // flag changed or the read value is SlotMarkers.EMPTY. Otherwise the earlier
                    // one is reused, so the toggle captured with the current flag and
                    // expandedState stays in use.
                    val flagChanged = composer.h(expandable)
                    var toggle = composer.L()
                    // holder must be a MutableValue whose value is a Boolean, because the arrow
                    // and the expanding section both cast expanded.value to Boolean.
                    val expandedState = holder as MutableValue
                    if (flagChanged || toggle === SlotMarkers.EMPTY) {
                        toggle = ExpandToggleAction(expandable, expandedState, 0)
                        composer.i0(toggle)
                    }
                    val clickableRow: UiModifier =
                        androidx.compose.foundation.d_2.h(rowBase, expandable, null, toggle as Lambda0, 6)
                    val padding = 12f
                    val paddedRow: UiModifier = androidx.compose.foundation.layout.c_2.m(clickableRow, padding)
                    val rowAlignment: VerticalAlign = Alignments.ROW_CENTERED
                    // Row node
                    val rowPolicy: r_2 = RowPolicies.rowMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.a, rowAlignment, composer, 48
                    )
                    val rowKeyHash = composer.P_2
                    val rowLocals: LocalValues = composer.m()
                    val rowModifier: UiModifier = androidx.compose.ui.b_2.c(composer, paddedRow)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    NodeUpdates.set(composer, setPolicy, rowPolicy)
                    NodeUpdates.set(composer, setLocals, rowLocals)
                    if (composer.O || composer.L() != rowKeyHash) {
                        KeyHashes.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    NodeUpdates.set(composer, setModifier, rowModifier)
                    // The leading icon is sized 48 through s_2.n. Variant 1 uses 60 at the same
                    // spot.
                    val iconSize: UiModifier = s_2.n(base, 48f)
                    val icon = leading as ImageSource
                    val expanded: ObservableValue = expandedState
                    Images.image(iconSize, icon, null, null, null, composer, 6, 28)
                    val titlePadding: UiModifier = androidx.compose.foundation.layout.c_2.o(base, padding, 0.0f, 2)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The title takes weight 1.0 with fill set to true, and the guard before it
                    // throws for any weight that is not above zero.
                    TextViews.text(
                        RowWeights.weight(1.0f, true, titlePadding), label as String,
                        0L, 5, null, 0L, 0L, composer, 0, 116
                    )
                    // Each branch passes its own key to composer.X, and both paths then reach the
                    // same composer.p(false), so the call sequence stays balanced whether or not
                    // the arrow is drawn.
                    if (expandable) {
                        composer.X(-2005345487)
                        // Arrow rotates when the card is expanded
                        val rotation: ObservableValue = androidx.compose.animation.core.b_2.b(
                            if (expanded.value as Boolean) 180.0f else 0.0f,
                            Specs.timed(300, 0, null, 6), composer
                        )
                        // The rotation target is 180 when expanded is true and 0 when it is false.
                        // The animated value is read as a Number and converted to Float for
                        // Transforms.rotate.
                        Images.image(
                            Transforms.rotate(
                                androidx.compose.foundation.layout.c_2.o(base, 4f, 0.0f, 2),
                                (rotation.value as Number).toFloat()
                            ),
                            AppIcons.expandArrow(), null, null, null, composer, 0, 28
                        )
                    } else {
                        composer.X(-2009953947)
                    }
                    composer.p(false)
                    // This p(true) follows the row's last child. The expanding section is composed
                    // after it but before the final p(true) at 215.
                    composer.p(true)
                    composer.X(884195209)
                    composer.p(false)
                    // f_2.b receives the expanded Boolean, enter and exit transitions that each
                    // join two i_2 builders, and content wrapped in ExpandedContentLambda. The
                    // transitions use the same 300 duration argument as the arrow rotation.
                    androidx.compose.animation.f_2.b(
                        expanded.value as Boolean, null,
                        androidx.compose.animation.i_2.d(Specs.timed(300, 0, null, 6), 2)
                            .a(androidx.compose.animation.i_2.c(Specs.timed(300, 0, null, 6), 14)),
                        androidx.compose.animation.i_2.e(Specs.timed(300, 0, null, 6), 2)
                            .a(androidx.compose.animation.i_2.h(Specs.timed(300, 0, null, 6), 14)),
                        null,
                        LambdaMemo.rememberLambda(
                            -279931535,
                            ExpandedContentLambda(content as androidx.compose.runtime.internal.a_2, 0),
                            composer
                        ),
                        composer, 1600518, 18
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
                return UnitValue.INSTANCE
            }
            // Variant 1 uses the same changed-bit test, then builds a padded column with a header
            // row holding an image, a weighted title and a clickable action icon.
            1 -> {
                val changed = changedParam as Int
                val shouldRun = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = composerParam as androidx.compose.runtime.d_2
                if (composer.O(forced, shouldRun)) {
                    val base = EmptyModifier.INSTANCE
                    val fillWidth: UiModifier = s_2.d(base, 1.0f)
                    val padding = 10f
                    // The padding value 10 pads the column here and is reused as the title padding
                    // at 277.
                    val paddedColumn: UiModifier = androidx.compose.foundation.layout.c_2.m(fillWidth, padding)
                    // Column node
                    val columnPolicy: j = ColumnPolicies.columnMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.c, Alignments.COLUMN_DEFAULT, composer, 0
                    )
                    val columnKeyHash = composer.P_2
                    val columnLocals: LocalValues = composer.m()
                    val columnModifier: UiModifier = androidx.compose.ui.b_2.c(composer, paddedColumn)
                    val nodeFactory: Lambda0 = androidx.compose.ui.node.d_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setPolicy: Lambda2 = androidx.compose.ui.node.d_2.f
                    NodeUpdates.set(composer, setPolicy, columnPolicy)
                    val setLocals: Lambda2 = androidx.compose.ui.node.d_2.e
                    NodeUpdates.set(composer, setLocals, columnLocals)
                    val setKeyHash: Lambda2 = androidx.compose.ui.node.d_2.g
                    if (composer.O || composer.L() != columnKeyHash) {
                        KeyHashes.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier: Lambda2 = androidx.compose.ui.node.d_2.d
                    NodeUpdates.set(composer, setModifier, columnModifier)
                    val rowBase: UiModifier = s_2.d(base, 1.0f)
                    val rowAlignment: VerticalAlign = Alignments.ROW_CENTERED
                    // Row node
                    val rowPolicy: r_2 = RowPolicies.rowMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.a, rowAlignment, composer, 48
                    )
                    val rowKeyHash = composer.P_2
                    val rowLocals: LocalValues = composer.m()
                    // The row uses rowBase without the column's padding, centred by ROW_CENTERED.
                    val rowModifier: UiModifier = androidx.compose.ui.b_2.c(composer, rowBase)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    NodeUpdates.set(composer, setPolicy, rowPolicy)
                    NodeUpdates.set(composer, setLocals, rowLocals)
                    if (composer.O || composer.L() != rowKeyHash) {
                        KeyHashes.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    NodeUpdates.set(composer, setModifier, rowModifier)
                    Images.image(s_2.n(base, 60f), leading as ImageSource, null, null, null, composer, 6, 28)
                    val titlePadding: UiModifier = androidx.compose.foundation.layout.c_2.o(base, padding, 0.0f, 2)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    TextViews.text(
                        RowWeights.weight(1.0f, true, titlePadding), label as String, 0L,
                        5, null, 0L, 0L, composer, 0, 116
                    )
                    val actionSize: UiModifier = s_2.n(base, 30f)
                    val onAction = holder as Lambda0
                    // The ForwardAction is rebuilt when composer.g reports that onAction changed
                    // or the read value is SlotMarkers.EMPTY, so the icon forwards to the current
                    // holder lambda.
                    val actionChanged = composer.g(onAction)
                    var remembered = composer.L()
                    if (actionChanged || remembered === SlotMarkers.EMPTY) {
                        remembered = ForwardAction(onAction, 7)
                        composer.i0(remembered)
                    }
                    val action = remembered as Lambda0
                    // The size-30 action icon receives flag and the forwarding action through
                    // ClickModifiers.clickable.
                    Images.image(
                        ClickModifiers.clickable(actionSize, flag, action), AppIcons.actionIcon(),
                        null, null, null, composer, 0, 28
                    )
                    // Both p(true) calls come before content is invoked. In variant 0, by
                    // contrast, the expanding section comes before the column's last p(true).
                    composer.p(true)
                    composer.p(true)
                    composer.X(1333079198)
                    // content is invoked under key 1333079198 with changed flags 0, between X and
                    // p(false).
                    val changedFlags: Int = 0
                    (content as androidx.compose.runtime.internal.a_2).invoke(composer, changedFlags)
                    composer.p(false)
                } else {
                    composer.R()
                }
                return UnitValue.INSTANCE
            }
            // Variant 2 is a list card: a header with the title and, while loading, a progress
            // indicator; then an optional retry button and error text; then a paged list of the
            // model's data.
            2 -> {
                val changed = changedParam as Int
                val shouldRun = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = composerParam as androidx.compose.runtime.d_2
                if (composer.O(forced, shouldRun)) {
                    val base = EmptyModifier.INSTANCE
                    val paddedColumn: UiModifier =
                        androidx.compose.foundation.layout.c_2.m(s_2.d(base, 1.0f), 10f)
                    // Column node
                    val columnPolicy: j = ColumnPolicies.columnMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.e, Alignments.COLUMN_DEFAULT, composer, 6
                    )
                    val columnKeyHash = composer.P_2
                    val columnLocals: LocalValues = composer.m()
                    val columnModifier: UiModifier = androidx.compose.ui.b_2.c(composer, paddedColumn)
                    val nodeFactory: Lambda0 = androidx.compose.ui.node.d_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setPolicy: Lambda2 = androidx.compose.ui.node.d_2.f
                    NodeUpdates.set(composer, setPolicy, columnPolicy)
                    val setLocals: Lambda2 = androidx.compose.ui.node.d_2.e
                    NodeUpdates.set(composer, setLocals, columnLocals)
                    val setKeyHash: Lambda2 = androidx.compose.ui.node.d_2.g
                    if (composer.O || composer.L() != columnKeyHash) {
                        KeyHashes.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier: Lambda2 = androidx.compose.ui.node.d_2.d
                    NodeUpdates.set(composer, setModifier, columnModifier)
                    val rowBase: UiModifier = s_2.d(base, 1.0f)
                    // Row node
                    val rowPolicy: r_2 = RowPolicies.rowMeasurePolicy(
                        androidx.compose.foundation.layout.b_2.a, Alignments.ROW_DEFAULT, composer, 0
                    )
                    val rowKeyHash = composer.P_2
                    val rowLocals: LocalValues = composer.m()
                    val rowModifier: UiModifier = androidx.compose.ui.b_2.c(composer, rowBase)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    NodeUpdates.set(composer, setPolicy, rowPolicy)
                    NodeUpdates.set(composer, setLocals, rowLocals)
                    if (composer.O || composer.L() != rowKeyHash) {
                        KeyHashes.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    NodeUpdates.set(composer, setModifier, rowModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The title comes from Texts.current.titleText rather than label and uses
                    // LayoutWeightElement with weight 1.0 directly.
                    TextViews.text(
                        LayoutWeightElement(1.0f, true),
                        Texts.current.titleText, 0L, 5, null, 0L, 0L, composer, 0, 116
                    )
                    val uiState: ObservableValue = holder as MutableValue
                    // holder must hold a BaseUIModel. When loading is true, a size-30 indicator in
                    // AppColors.accent follows the title; otherwise an empty X and p(false) pair
                    // is composed.
                    if ((uiState.value as BaseUIModel<*>).loading) {
                        composer.X(1499177697)
                        Loaders.progressIndicator(
                            s_2.f(androidx.compose.foundation.layout.c_2.m(base, 4f), 30f), 2, AppColors.accent, null, composer,
                            438, 8
                        )
                    } else {
                        composer.X(-777883879)
                    }
                    composer.p(false)
                    // uiState.value is read separately here and at 412 and 434, so each part
                    // reflects the value current at its own read.
                    val error: CustomException? = (uiState.value as BaseUIModel<*>).error
                    val empty: EmptyMarker = SlotMarkers.EMPTY
                    val viewModel = label as ListViewModel
                    if (error != null) {
                        composer.X(-769828157)
                        val accent: Long = AppColors.accent
                        val corner = 6f
                        val background: UiModifier =
                            androidx.compose.foundation.d_2.d(base, accent, Corners.rounded(corner))
                        val viewModelChanged = composer.i(viewModel)
                        val userType = content as UserType
                        // ReloadAction is rebuilt when the view model, the UserType ordinal or
                        // flag changed. For example, switching content to another UserType changes
                        // the ordinal, so the next pass builds ReloadAction with the new type.
                        // composer.h(false) tests a constant.
                        val typeChanged = viewModelChanged or composer.e(userType.ordinal)
                        val enabled = flag
                        val anyChanged = typeChanged or composer.h(enabled) or composer.h(false)
                        var reload = composer.L()
                        if (anyChanged || reload === empty) {
                            reload = ReloadAction(viewModel, userType, enabled)
                            composer.i0(reload)
                        }
                        // The ripple click sits on the accent background with corner radius 6, and
                        // padding 6 is applied after it.
                        val button: UiModifier = androidx.compose.foundation.layout.c_2.m(
                            ClickModifiers.rippleClickable(background, true, reload as Lambda0), corner
                        )
                        val buttonText = Texts.current.errorActionText
                        // The button text is errorActionText drawn in AppColors.onAccent.
                        TextViews.labelText(
                            0, 3072, 244, AppColors.onAccent, 0L, 0L, null,
                            composer, button, null, buttonText
                        )
                    } else {
                        // The no-error path uses the same key, -777883879, as the no-indicator
                        // path at 377.
                        composer.X(-777883879)
                    }
                    composer.p(false)
                    composer.p(true)
                    val currentError: CustomException? = (uiState.value as BaseUIModel<*>).error
                    // errorText is null whenever error is null, so the message appears only
                    // together with the retry button. ErrorMessages.describe is called with null
                    // as its second argument.
                    val errorText: String? = if (currentError != null) ErrorMessages.describe(currentError, null) else null
                    if (errorText == null) {
                        composer.X(1324370463)
                    } else {
                        composer.X(1324370464)
                        TextViews.labelText(
                            0, 0, 253, 0L, 0L, 0L, null, composer, null,
                            null, errorText
                        )
                    }
                    composer.p(false)
                    val listPadding: UiModifier =
                        androidx.compose.foundation.layout.c_2.q(s_2.d(base, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13)
                    var listAction = composer.L()
                    // StaticAction(22) is stored only when the read value is SlotMarkers.EMPTY.
                    // With no change test, the first one is kept for later passes.
                    if (listAction === empty) {
                        listAction = StaticAction(22)
                        composer.i0(listAction)
                    }
                    val listModifier: UiModifier = ClickModifiers.clickable(listPadding, true, listAction as Lambda0)
                    // f_2.a is called with 0 and flags 3 to get the list state passed to
                    // pagedList.
                    val listState: androidx.compose.foundation.lazy.e_2 =
                        androidx.compose.foundation.lazy.f_2.a(0, composer, 3)
                    // data is cast to List<*>?, so a null data value reaches pagedList as null,
                    // while a non-List value throws ClassCastException.
                    val data = (uiState.value as BaseUIModel<*>).data as List<*>?
                    val itemContent: androidx.compose.runtime.internal.a_2 = SelectionContents.itemContent
                    // composer.h(true) tests a constant, so in practice ItemClickAction is rebuilt
                    // when viewModel changes or the read value is SlotMarkers.EMPTY.
                    val callbackChanged = composer.h(true) or composer.i(viewModel)
                    var remembered = composer.L()
                    if (callbackChanged || remembered === empty) {
                        remembered = ItemClickAction(viewModel, 1)
                        composer.i0(remembered)
                    }
                    val onItemClick = remembered as Lambda1
                    // leading is passed through as Int?, so a null leading is accepted in this
                    // variant.
                    ListViews.pagedList(
                        listModifier, false, listState, leading as Int?, data,
                        itemContent, onItemClick, composer, 196608, 2
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // Variant 3 skips the changed-bit test and composes the row on every invocation.
                // receiver must be a ChatEntry.
                val entry = receiver as ChatEntry
                val composer = composerParam as androidx.compose.runtime.d_2
                val fillWidth: UiModifier = s_2.d(EmptyModifier.INSTANCE, 1.0f)
                var enabled = true
                val padded: UiModifier = androidx.compose.foundation.layout.c_2.o(fillWidth, 0.0f, 5f, 1)
                val checked = entry.checked
                val countState = content as ObservableValue
                // The row stays enabled only when the entry is unchecked and the count is at least
                // 5. For example, count 3 and unchecked gives false, count 7 and unchecked gives
                // true, and a checked entry gives false at any count.
                if (checked || (countState.value as Number).toInt() < 5) {
                    enabled = false
                }
                var block = composer.L()
                val empty: EmptyMarker = SlotMarkers.EMPTY
                // RowModifierBlock(1) is stored once, when the read value is SlotMarkers.EMPTY,
                // and reused after that.
                if (block === empty) {
                    block = RowModifierBlock(1)
                    composer.i0(block)
                }
                val rowModifier: UiModifier = ClickModifiers.clickableWithResult(padded, enabled, block as Lambda1)
                val selectable = flag
                val flagChanged = composer.h(selectable)
                // The constant 5 joins the change test along with flag, viewModel, entry and
                // onSelect. Any change, or an empty read, builds a fresh RowSelectAction that
                // captures countState and holder.
                val limitChanged = composer.e(5) or flagChanged
                val viewModel = leading as EntryViewModel
                val modelChanged = limitChanged or composer.i(viewModel) or composer.i(entry)
                val onSelect = label as Lambda1
                val anyChanged = modelChanged or composer.g(onSelect)
                var remembered = composer.L()
                if (anyChanged || remembered === empty) {
                    val action = RowSelectAction(selectable, viewModel, entry, onSelect, countState, holder as MutableValue)
                    composer.i0(action)
                    remembered = action
                }
                val onClick = remembered as Lambda1
                val title = entry.title
                val isChecked = entry.checked
                // The title and checked state are read from entry at this call, and entry.avatar
                // is passed through unchanged.
                ChatViews.entryRow(rowModifier, entry.avatar, title, isChecked, onClick, composer, 0)
                return UnitValue.INSTANCE
            }
        }
    }
}
