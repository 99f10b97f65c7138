/*
 * Fills a card's column with one of two layouts, chosen by which constructor built the instance.
 * The first constructor sets variant 0: a full-width row with a clickable leading icon bound to
 * onClick, a weighted title, a first action icon gated by showAction, and a second icon present
 * only when onSecondAction is non-null. The second constructor sets variant 1: it reads an
 * UploadItem from uploadState to pick the progress display and the status label, then ends with
 * either a link using toggleState or a button bound to onClick. Three Any? fields change meaning
 * by variant, so each branch casts them back to what its constructor stored.
 */
package app.attendance.actions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.T_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.resources.drawables.DrawableResources
import app.ui.lambdas2.ActionDelegate
import app.ui.render.ImageComposables
import app.ui.render.ProgressComposables
import callbacks.StateCallback
import colors.AppColors
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.ToolBarComposeKt
import com.soldenor.modules.posts.data.VideoUploadStatus
import layoutnodes.NodeUpdates
import modifiers.ModifierExtensions
import theme.LocalizedStrings
import typography.AppTypography
import uploads.UploadItem

/**
 * Card contents. Variant 0 is a titled row with an icon and optional action buttons,
 * variant 1 shows the upload state of a media item followed by a link or a button.
 */
class UploadCard : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Set to 0 by the title-row constructor and to 1 by the upload constructor; invoke treats
     * every value other than 0 as the upload layout.
     */
    val variant: Int
    val onClick: () -> Unit
    /**
     * Holds the title String in variant 0 and the toggle MutableState in variant 1. The casts in
     * invoke throw ClassCastException if this ever disagrees with variant.
     */
    val titleOrToggleState: Any?
    val showAction: Boolean
    /**
     * Passed to both action icons in variant 0 and to the button in variant 1; the variant 1 link
     * ignores it.
     */
    val actionsEnabled: Boolean
    /**
     * Holds the first action callback in variant 0 and the upload MutableState in variant 1.
     * secondActionOrSourceType likewise holds the nullable second callback or the MediaSourceType.
     */
    val actionOrUploadState: Any?
    val secondActionOrSourceType: Any?

    constructor(
        onClick: () -> Unit,
        title: String,
        showAction: Boolean,
        actionsEnabled: Boolean,
        onFirstAction: () -> Unit,
        onSecondAction: (() -> Unit)?,
    ) {
        variant = 0
        this.onClick = onClick
        titleOrToggleState = title
        this.showAction = showAction
        this.actionsEnabled = actionsEnabled
        actionOrUploadState = onFirstAction
        secondActionOrSourceType = onSecondAction
    }

    /**
     * Unlike the first constructor, this one takes no title: the card's text comes from
     * LocalizedStrings and from the upload status instead.
     */
    constructor(
        showAction: Boolean,
        actionsEnabled: Boolean,
        onClick: () -> Unit,
        uploadState: MutableState<*>,
        type: MediaSourceType,
        toggleState: MutableState<*>,
    ) {
        variant = 1
        this.showAction = showAction
        this.actionsEnabled = actionsEnabled
        this.onClick = onClick
        actionOrUploadState = uploadState
        secondActionOrSourceType = type
        titleOrToggleState = toggleState
    }

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        when (variant) {
            0 -> {
                // If shouldExecute returns false, nothing is emitted and skipToGroupEnd keeps the
                // row from the previous composition.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val rowModifier = s_2.f(
                        androidx.compose.foundation.layout.c_2.o(
                            androidx.compose.foundation.d_2.d(
                                s_2.d(Modifier, 1.0f),
                                AppColors.cardBackground,
                                graphics.J_2.a,
                            ),
                            10f,
                            0.0f,
                            2,
                        ),
                        50f,
                    )
                    val centerVertically = i0.c_2.t
                    val rowPolicy = A.G_2.a(androidx.compose.foundation.layout.b_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = androidx.compose.ui.b_2.c(composer, rowModifier)
                    val factory = androidx.compose.ui.node.d_2.b
                    // startReusableNode opens the row. createNode runs only while inserting;
                    // otherwise the existing node is reused. The matching endNode is the last call
                    // of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.f, rowPolicy)
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.e, rowLocals)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    // The key hash is written only for a new node, or when the remembered hash no
                    // longer equals the current compoundKeyHash, so stable recompositions skip the
                    // update.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        NodeUpdates.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.d, rowMaterialized)
                    val iconSize = s_2.n(Modifier, 25f)
                    val padding = 5f
                    val iconModifier = androidx.compose.foundation.layout.c_2.o(iconSize, padding, 0.0f, 2)
                    val click = onClick
                    val clickChanged = composer.changed(click)
                    var iconClick = composer.rememberedValue()
                    // The wrapper around onClick is remembered, so the clickable modifier sees the
                    // same instance until a different onClick arrives. On first composition the
                    // slot holds Composer.Empty and the wrapper is created.
                    if (clickChanged || iconClick === Composer.Empty) {
                        iconClick = ActionDelegate(click, 9)
                        composer.updateRememberedValue(iconClick)
                    }
                    val clickableIcon = androidx.compose.foundation.d_2.h(iconModifier, false, null, iconClick as () -> Unit, 7)
                    val icon = DrawableResources.cardIcon
                    val iconTint = AppColors.iconTint
                    ImageComposables.showPainter(clickableIcon, icon, null, null, p0.k_2(iconTint, 5), composer, 24576, 12)
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The String cast matches only the first constructor. The weight modifier
                    // gives the title the width left over after the icon and the action buttons
                    // are measured.
                    ToolBarComposeKt.ToolBarTitleText(
                        androidx.compose.foundation.layout.c_2.o(LayoutWeightElement(1.0f, true), padding, 0.0f, 2),
                        titleOrToggleState as String,
                        0L,
                        5,
                        null,
                        0L,
                        0L,
                        composer,
                        0,
                        116,
                    )
                    val show = showAction
                    val enabled = actionsEnabled
                    // showAction controls only the first action; whether the second icon appears
                    // depends solely on whether onSecondAction was null.
                    if (show) {
                        composer.startReplaceGroup(1923534630)
                        val actionModifier = s_2.n(
                            androidx.compose.foundation.layout.c_2.m(
                                androidx.compose.foundation.d_2.d(
                                    androidx.compose.foundation.layout.c_2.o(Modifier, 4f, 0.0f, 2),
                                    AppColors.circleButtonBackground,
                                    I.e_2.a,
                                ),
                                padding,
                            ),
                            22f,
                        )
                        // This cast matches only the first constructor, where actionOrUploadState
                        // holds onFirstAction.
                        val firstAction = actionOrUploadState as () -> Unit
                        val firstActionChanged = composer.changed(firstAction)
                        var firstClick = composer.rememberedValue()
                        if (firstActionChanged || firstClick === Composer.Empty) {
                            firstClick = ActionDelegate(firstAction, 6)
                            composer.updateRememberedValue(firstClick)
                        }
                        val clickableAction = ModifierExtensions.clickableIcon(actionModifier, enabled, firstClick as () -> Unit)
                        val firstIcon = DrawableResources.firstActionIcon
                        val actionTint = AppColors.actionIconTint
                        ImageComposables.showPainter(clickableAction, firstIcon, null, null, p0.k_2(actionTint, 5), composer, 24576, 12)
                    } else {
                        // Each branch opens a replace group with its own key. The single
                        // endReplaceGroup below therefore always has a group to close, and the
                        // remembered click wrapper of the shown branch stays apart from the empty
                        // one.
                        composer.startReplaceGroup(-508634538)
                    }
                    composer.endReplaceGroup()
                    // A null onSecondAction drops the second icon even when showAction is true.
                    // With showAction true and a non-null second action, both icons follow the
                    // title in that order.
                    val secondAction = secondActionOrSourceType as (() -> Unit)?
                    if (secondAction != null) {
                        composer.startReplaceGroup(1923551529)
                        val actionModifier = s_2.n(
                            androidx.compose.foundation.layout.c_2.m(
                                androidx.compose.foundation.d_2.d(
                                    androidx.compose.foundation.layout.c_2.o(Modifier, 4f, 0.0f, 2),
                                    AppColors.circleButtonBackground,
                                    I.e_2.a,
                                ),
                                padding,
                            ),
                            22f,
                        )
                        val secondActionChanged = composer.changed(secondAction)
                        var secondClick = composer.rememberedValue()
                        if (secondActionChanged || secondClick === Composer.Empty) {
                            secondClick = ActionDelegate(secondAction, 7)
                            composer.updateRememberedValue(secondClick)
                        }
                        // Both action icons receive the same actionsEnabled, so one flag enables
                        // or disables them together.
                        val clickableAction = ModifierExtensions.clickableIcon(actionModifier, enabled, secondClick as () -> Unit)
                        val secondIcon = DrawableResources.secondActionIcon
                        val primary = AppColors.primary
                        ImageComposables.showPainter(clickableAction, secondIcon, null, null, p0.k_2(primary, 5), composer, 24576, 12)
                    } else {
                        composer.startReplaceGroup(-508634538)
                    }
                    composer.endReplaceGroup()
                    // Closes the row opened above, so every child, including both optional icons,
                    // must be emitted before this call.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Same skip rule as variant 0: a skipped run leaves the whole upload layout as
                // previously composed.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val fullWidth = s_2.d(Modifier, 1.0f)
                    val padding = 10f
                    val cardModifier = androidx.compose.foundation.layout.c_2.m(fullWidth, padding)
                    val top = androidx.compose.foundation.layout.b_2.c
                    val start = i0.c_2.v
                    // This outer column is the first of six nodes opened in this branch. They nest
                    // as column, full-width row, weighted status column, progress row, label row
                    // and label column. They are closed in reverse by the four endNode calls after
                    // the status text and the two at the very end.
                    val columnPolicy = A.l_2.a(top, start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = androidx.compose.ui.b_2.c(composer, cardModifier)
                    val factory = androidx.compose.ui.node.d_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These four setters are reused for every nested node below, and each node
                    // gets them applied in the same order after createNode or useNode.
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.f
                    X.b_2.p(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = androidx.compose.ui.node.d_2.e
                    X.b_2.p(composer, setLocals, columnLocals)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeUpdates.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    X.b_2.p(composer, setModifier, columnMaterialized)

                    // Row holding the upload state and the link or button
                    val rowModifier = s_2.d(Modifier, 1.0f)
                    val centerVertically = i0.c_2.t
                    val startArrangement = androidx.compose.foundation.layout.b_2.a
                    val rowPolicy = A.G_2.a(startArrangement, centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = androidx.compose.ui.b_2.c(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    X.b_2.p(composer, setMeasurePolicy, rowPolicy)
                    X.b_2.p(composer, setLocals, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        NodeUpdates.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    X.b_2.p(composer, setModifier, rowMaterialized)
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 gives the status column all the row width not used by the link or
                    // button, which is emitted later into the same row.
                    val weightModifier = LayoutWeightElement(1.0f, true)
                    val statusColumnPolicy = A.l_2.a(top, start, composer, 48)
                    val statusColumnKeyHash = composer.compoundKeyHash
                    val statusColumnLocals = composer.currentCompositionLocalMap
                    val statusColumnMaterialized = androidx.compose.ui.b_2.c(composer, weightModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    X.b_2.p(composer, setMeasurePolicy, statusColumnPolicy)
                    X.b_2.p(composer, setLocals, statusColumnLocals)
                    if (composer.inserting || composer.rememberedValue() != statusColumnKeyHash) {
                        NodeUpdates.updateCompositeKeyHash(statusColumnKeyHash, composer, statusColumnKeyHash, setKeyHash)
                    }
                    X.b_2.p(composer, setModifier, statusColumnMaterialized)
                    val progressRowPolicy = A.G_2.a(startArrangement, centerVertically, composer, 48)
                    val progressRowKeyHash = composer.compoundKeyHash
                    val progressRowLocals = composer.currentCompositionLocalMap
                    val progressRowMaterialized = androidx.compose.ui.b_2.c(composer, Modifier)
                    // The progress row is not closed before the label row opens, so the label row
                    // and its text become children of it, placed beside the progress display.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    X.b_2.p(composer, setMeasurePolicy, progressRowPolicy)
                    X.b_2.p(composer, setLocals, progressRowLocals)
                    if (composer.inserting || composer.rememberedValue() != progressRowKeyHash) {
                        NodeUpdates.updateCompositeKeyHash(progressRowKeyHash, composer, progressRowKeyHash, setKeyHash)
                    }
                    X.b_2.p(composer, setModifier, progressRowMaterialized)
                    // Reading value during composition subscribes this scope to the state, so a
                    // new upload status recomposes the card.
                    val uploadState = actionOrUploadState as MutableState<*>
                    // The value must be a BaseUIModel whose data is an UploadItem; a null value or
                    // null data fails the non-null cast and throws.
                    val status = ((uploadState.value as BaseUIModel<*>).data as UploadItem).status
                    val uploading = VideoUploadStatus.UPLOADING
                    // Only UPLOADING takes this branch; PROCESSING_AFTER_UPLOAD and every other
                    // status fall to the else branch.
                    if (status == uploading) {
                        composer.startReplaceGroup(-529308907)
                        val progressColor = AppColors.primary
                        val trackColor = AppColors.progressTrack
                        // The progress supplier is keyed on the uploadState object rather than its
                        // current value, so status updates within the same holder reuse the same
                        // supplier.
                        val stateChanged = composer.changed(uploadState)
                        var progress = composer.rememberedValue()
                        if (stateChanged || progress === Composer.Empty) {
                            progress = StateCallback(20, uploadState)
                            composer.updateRememberedValue(progress)
                        }
                        T_2.a(progress as () -> Float, Modifier, progressColor, 0.0f, trackColor, 0, 0.0f, composer, 25008, 104)
                        composer.endReplaceGroup()
                    } else {
                        // Separate replace group keys keep the two progress displays from sharing
                        // remembered slots when the status flips between UPLOADING and anything
                        // else.
                        composer.startReplaceGroup(2061149873)
                        ProgressComposables.ProgressIndicator(s_2.f(Modifier, 35f), 2, AppColors.primary, null, composer, 438, 8)
                        composer.endReplaceGroup()
                    }
                    if (!(1.0f > 0.0)) {
                        B.a_2.a("invalid weight; must be greater than zero")
                    }
                    val labelWeightModifier = LayoutWeightElement(1.0f, true)
                    val labelRowPolicy = A.G_2.a(startArrangement, i0.c_2.s, composer, 0)
                    val labelRowKeyHash = composer.compoundKeyHash
                    val labelRowLocals = composer.currentCompositionLocalMap
                    val labelRowMaterialized = androidx.compose.ui.b_2.c(composer, labelWeightModifier)
                    // The label row is weighted inside the progress row, so it takes the width the
                    // progress display leaves.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    X.b_2.p(composer, setMeasurePolicy, labelRowPolicy)
                    X.b_2.p(composer, setLocals, labelRowLocals)
                    if (composer.inserting || composer.rememberedValue() != labelRowKeyHash) {
                        NodeUpdates.updateCompositeKeyHash(labelRowKeyHash, composer, labelRowKeyHash, setKeyHash)
                    }
                    X.b_2.p(composer, setModifier, labelRowMaterialized)
                    val labelColumnPolicy = A.l_2.a(top, start, composer, 0)
                    val labelColumnKeyHash = composer.compoundKeyHash
                    val labelColumnLocals = composer.currentCompositionLocalMap
                    val labelColumnMaterialized = androidx.compose.ui.b_2.c(composer, Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    X.b_2.p(composer, setMeasurePolicy, labelColumnPolicy)
                    X.b_2.p(composer, setLocals, labelColumnLocals)
                    if (composer.inserting || composer.rememberedValue() != labelColumnKeyHash) {
                        NodeUpdates.updateCompositeKeyHash(labelColumnKeyHash, composer, labelColumnKeyHash, setKeyHash)
                    }
                    X.b_2.p(composer, setModifier, labelColumnMaterialized)
                    // sourceType comes from the same UploadItem as status. When it differs from
                    // the constructor's MediaSourceType, no text is emitted, so a card built for
                    // one source type shows no label for uploads of another.
                    val sourceType = ((uploadState.value as BaseUIModel<*>).data as UploadItem).sourceType
                    if (secondActionOrSourceType as MediaSourceType == sourceType) {
                        composer.startReplaceGroup(-2083933975)
                        // A status of UPLOADING or PROCESSING_AFTER_UPLOAD shows uploadingLabel;
                        // any other status shows uploadDoneLabel.
                        ToolBarComposeKt.ToolBarTitleText(
                            androidx.compose.foundation.layout.c_2.o(Modifier, padding, 0.0f, 2),
                            if (((uploadState.value as BaseUIModel<*>).data as UploadItem).status != uploading &&
                                ((uploadState.value as BaseUIModel<*>).data as UploadItem).status !=
                                VideoUploadStatus.PROCESSING_AFTER_UPLOAD
                            ) {
                                LocalizedStrings.strings.uploadDoneLabel
                            } else {
                                LocalizedStrings.strings.uploadingLabel
                            },
                            0L,
                            5,
                            null,
                            0L,
                            0L,
                            composer,
                            6,
                            116,
                        )
                    } else {
                        // The mismatched-type branch opens an empty replace group so that the
                        // endReplaceGroup after it stays paired.
                        composer.startReplaceGroup(-192919107)
                    }
                    composer.endReplaceGroup()
                    // These four calls close, in order, the label column, the label row, the
                    // progress row and the status column. The link or button that follows is
                    // therefore a child of the full-width row, placed after the status column.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    // In this variant showAction does not show or hide one control but picks
                    // between two: true gives the link, false gives the button.
                    if (showAction) {
                        composer.startReplaceGroup(20543492)
                        val linkModifier = androidx.compose.foundation.layout.c_2.q(Modifier, padding, 0.0f, 0.0f, 0.0f, 14)
                        // The toggle callback is remembered per toggleState instance and rebuilt
                        // when a different state object is passed.
                        val toggleState = titleOrToggleState as MutableState<*>
                        val toggleChanged = composer.changed(toggleState)
                        var toggle = composer.rememberedValue()
                        if (toggleChanged || toggle === Composer.Empty) {
                            toggle = StateCallback(21, toggleState)
                            composer.updateRememberedValue(toggle)
                        }
                        // The link passes true instead of actionsEnabled, and its click runs the
                        // remembered toggle callback, never onClick.
                        val clickableLink = ModifierExtensions.clickableText(linkModifier, true, toggle as () -> Unit)
                        val linkLabel = LocalizedStrings.strings.linkLabel
                        ToolBarComposeKt.ActionText(
                            0,
                            3072,
                            228,
                            AppColors.primary,
                            0L,
                            0L,
                            AppTypography.linkStyle.invoke(composer, 6) as P0.A_2,
                            composer,
                            clickableLink,
                            null,
                            linkLabel,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(637262104)
                        val buttonLabel = LocalizedStrings.strings.buttonLabel
                        val click = onClick
                        // Unlike the link, the button receives actionsEnabled and gets onClick
                        // directly, without a remembered wrapper.
                        ToolBarComposeKt.MessageText(
                            null,
                            buttonLabel,
                            35,
                            actionsEnabled,
                            0L,
                            0L,
                            0.0f,
                            false,
                            click,
                            composer,
                            384,
                            241,
                        )
                        composer.endReplaceGroup()
                    }
                    // Closes the full-width row and then the outer column, so every node opened in
                    // this branch is closed.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
