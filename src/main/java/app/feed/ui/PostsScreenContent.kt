/*
 * Draws one of two composable bodies, picked by kind, which each public constructor fixes. Kind 0
 * lays out the post editor: an outer column holding a weighted column (target section, commenting
 * switch, and a box with a two-column media grid under a status overlay) followed by a caption box
 * with the publish action. Kind 1 shows a bottom row with a loading button for a loaded,
 * successful community, unless the user is a teacher on that same community. Layout nodes are
 * emitted by hand, and each start is matched by endNode in nesting order. Callbacks live in
 * remembered slots that are rebuilt only when their keyed inputs change.
 */
package app.feed.ui

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.community.ui.CommunityActionClick
import app.state.LoadedState
import colors.AppColors
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.CoreUiComponents
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.uimodel.PostTarget
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import events.MediaPickHandler
import logging.AppLogger
import mapping.MediaSource
import modifiers.bordered
import posting.CaptionChangeHandler
import publishing.PublishPostAction
import theme.LocalizedStrings

/**
 * The fields are positional slots whose meaning depends on kind, so each branch casts them back to
 * what its constructor stored. For example, source is an AddEditPostViewModel for kind 0 but a
 * community id String for kind 1. A cast made under the wrong kind throws ClassCastException.
 */
class PostsScreenContent private constructor(
    val kind: Int,
    val source: Any?,
    val viewModel: BaseViewModel,
    val contentState: State<*>,
    val handler: Any?,
    val statusState: State<*>,
    val extraViewModel: BaseViewModel,
    val modelState: State<*>,
    val detailsState: State<*>,
    val payload: Any?,
    val progressState: State<*>
) : Function2<Any?, Any?, Any?> {

    /**
     * Editor form (kind 0). The post view model goes to source, the classes view model to
     * viewModel, postParamState to contentState and sendingState to handler. mediaState goes to
     * statusState, uploadViewModel to extraViewModel, uiModelState to modelState and
     * selectionState to detailsState. postParam goes to payload and resultState to progressState.
     */
    constructor(
        postViewModel: AddEditPostViewModel,
        classesViewModel: ClassesViewModel,
        postParamState: State<*>,
        sendingState: MutableState<*>,
        mediaState: State<*>,
        uploadViewModel: VideoUploadViewModel,
        uiModelState: State<*>,
        selectionState: State<*>,
        postParam: PostParam,
        resultState: State<*>
    ) : this(
        0,
        postViewModel,
        classesViewModel,
        postParamState,
        sendingState,
        mediaState,
        uploadViewModel,
        uiModelState,
        selectionState,
        postParam,
        resultState
    )

    /**
     * Community form (kind 1). communityId goes to source, communityState to contentState,
     * onAction to handler and appInfoViewModel to extraViewModel. userState goes to modelState,
     * communityDetailsState to detailsState, onDone to payload and loadingState to progressState.
     * communityViewModel lands in viewModel.
     */
    constructor(
        communityId: String,
        communityState: State<*>,
        statusState: State<*>,
        userState: State<*>,
        communityDetailsState: State<*>,
        communityViewModel: CommunityViewModel,
        onAction: Function1<*, *>,
        appInfoViewModel: AppInfoViewModel,
        onDone: Function0<*>,
        loadingState: State<*>
    ) : this(
        1,
        communityId,
        communityViewModel,
        communityState,
        onAction,
        statusState,
        appInfoViewModel,
        userState,
        communityDetailsState,
        onDone,
        loadingState
    )

    /**
     * In both kinds, p1 is the Composer and p2 the changed bitmask, and the result is always Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping. For example, changed 2 gives 2 and may skip, while 3 gives 3 and
                // forces the body. When skipped, skipToGroupEnd keeps what was emitted before.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val fillMaxSize = Modifier.fillMaxSize()
                    val columnArrangement = Arrangement.Top
                    val columnAlignment = Alignment.Start

                    // Outer column node
                    val outerPolicy = columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0)
                    // Every node below follows one sequence: read the key hash, locals and
                    // materialized modifier, then start a reusable node. It is created when
                    // inserting or the existing one is reused. Measure policy, locals, key hash
                    // and modifier are then set before any children are emitted.
                    val outerHash = composer.compoundKeyHash
                    val outerLocals = composer.currentCompositionLocalMap
                    val outerModifier = composer.materializeModifier(fillMaxSize)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is stored in a remembered slot and applied only on insertion or
                    // when it differs, so an unchanged node is left alone on recomposition.
                    if (composer.inserting || composer.rememberedValue() != outerHash) {
                        composer.updateRememberedValue(outerHash)
                        composer.apply(outerHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(outerModifier, setModifier)

                    // This 10 dp value is shared by several places: the editor column's bottom
                    // padding, the target box's top and inner padding, the switch's top padding
                    // and the grid's vertical padding.
                    val spacing = 10.dp
                    val paddedModifier = Modifier.fillMaxWidth(1.0f)
                        .padding(bottom = spacing)
                        .padding(horizontal = 16.dp)
                    // weight(1f, true) makes the editor column fill the height left after the
                    // unweighted caption box, which therefore sits at the bottom of the outer
                    // column.
                    val editorModifier = with(ColumnScopeInstance) { paddedModifier.weight(1.0f, true) }

                    // Weighted editor column node
                    val editorPolicy = columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0)
                    val editorHash = composer.compoundKeyHash
                    val editorLocals = composer.currentCompositionLocalMap
                    val editorMaterialized = composer.materializeModifier(editorModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(editorPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(editorLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != editorHash) {
                        composer.updateRememberedValue(editorHash)
                        composer.apply(editorHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(editorMaterialized, setModifier)

                    // The order is top padding, then the outline border, then inner padding, so
                    // the border lies inside the outer gap and around the content's 10 dp inset.
                    val targetBoxModifier = Modifier.fillMaxWidth(1.0f)
                        .padding(top = spacing)
                        .bordered(color = AppColors.outline)
                        .padding(spacing)

                    // Target selection column node
                    val targetPolicy = columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0)
                    val targetHash = composer.compoundKeyHash
                    val targetLocals = composer.currentCompositionLocalMap
                    val targetMaterialized = composer.materializeModifier(targetBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(targetPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(targetLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != targetHash) {
                        composer.updateRememberedValue(targetHash)
                        composer.apply(targetHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(targetMaterialized, setModifier)

                    val postParamState = contentState
                    // target may be null, and MediaSource.toPostTarget can also yield null for a
                    // present target.
                    val target = (postParamState.value as PostParam).target
                    var postTarget: PostTarget? = if (target != null) {
                        MediaSource.toPostTarget(target)
                    } else {
                        null
                    }
                    // This logs before the fallback, so it prints null for an unmapped target even
                    // though Nursery is then shown.
                    AppLogger.log(AppLogger, "AppScreen target $postTarget")
                    val targetModifier = Modifier.fillMaxWidth(1.0f)
                    // A missing or unmapped target is shown as PostTarget.Nursery.
                    if (postTarget == null) {
                        postTarget = PostTarget.Nursery
                    }
                    val targetId = (postParamState.value as PostParam).target_id
                    val postViewModel = source as AddEditPostViewModel
                    // Both callbacks are keyed only on the post view model and differ by the
                    // number given to PostEditorEvent. Each rememberedValue reads the next
                    // positional slot, so these blocks and their changedInstance calls must keep
                    // their order.
                    val firstChanged = composer.changedInstance(postViewModel)
                    var onTargetSelected = composer.rememberedValue()
                    if (firstChanged || onTargetSelected === Composer.Empty) {
                        onTargetSelected = PostEditorEvent(postViewModel, 0)
                        composer.updateRememberedValue(onTargetSelected)
                    }
                    val secondChanged = composer.changedInstance(postViewModel)
                    var onTargetIdSelected = composer.rememberedValue()
                    if (secondChanged || onTargetIdSelected === Composer.Empty) {
                        onTargetIdSelected = PostEditorEvent(postViewModel, 1)
                        composer.updateRememberedValue(onTargetIdSelected)
                    }
                    // viewModel is cast to ClassesViewModel, which matches only what the kind 0
                    // constructor stores.
                    AddEditPostFragmentNewKt.PostTargetSection(
                        targetModifier,
                        postTarget,
                        targetId,
                        viewModel as ClassesViewModel,
                        onTargetSelected as Function1<Any?, Unit>,
                        onTargetIdSelected as Function1<Any?, Unit>,
                        composer,
                        6
                    )
                    // Closes the target column, so the switch row and the media grid box become
                    // further children of the weighted editor column.
                    composer.endNode()

                    val switchModifier = Modifier.fillMaxWidth(1.0f).padding(top = spacing)
                    // In this form, handler holds sendingState. While it is true, both the switch
                    // and the caption field are disabled.
                    val sendingState = handler as MutableState<Boolean>
                    val switchEnabled = !sendingState.value
                    // Only is_commentable == 1 turns the switch on; 0 or any other value shows it
                    // off.
                    val commentable = (postParamState.value as PostParam).is_commentable == 1
                    val commentingLabel = LocalizedStrings.current.commentingLabel
                    val switchChanged = composer.changedInstance(postViewModel)
                    var onCommentableChanged = composer.rememberedValue()
                    if (switchChanged || onCommentableChanged === Composer.Empty) {
                        onCommentableChanged = PostEditorEvent(postViewModel, 2)
                        composer.updateRememberedValue(onCommentableChanged)
                    }
                    // SwitchRow is a plain call rather than a hand-built node, so it needs no
                    // endNode.
                    CoreUiComponents.SwitchRow(
                        switchModifier,
                        commentingLabel,
                        commentable,
                        switchEnabled,
                        null,
                        onCommentableChanged as Function1<Any?, Unit>,
                        composer,
                        6,
                        16
                    )

                    // Media grid box node
                    val boxAlignment = Alignment.TopStart
                    // The box stacks its children at TopStart, so the StatusContent emitted after
                    // the grid draws over it.
                    val gridBoxPolicy = maybeCachedBoxMeasurePolicy(boxAlignment, false)
                    val gridBoxHash = composer.compoundKeyHash
                    val gridBoxLocals = composer.currentCompositionLocalMap
                    val gridBoxMaterialized = composer.materializeModifier(fillMaxSize)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(gridBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(gridBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != gridBoxHash) {
                        composer.updateRememberedValue(gridBoxHash)
                        composer.apply(gridBoxHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(gridBoxMaterialized, setModifier)

                    // The width comes from the system configuration in dp, not from this layout's
                    // constraints. It is one of the grid content's keys, so a change in screen
                    // width rebuilds the content lambda.
                    val screenWidth = Resources.getSystem().configuration.screenWidthDp.toFloat()
                    val gridModifier = fillMaxSize.padding(vertical = spacing)
                    // The grid has two fixed columns with 8 dp between rows and between columns,
                    // and gridModifier adds 10 dp above and below.
                    val columns = GridCells.Fixed(2)
                    val gap = 8.dp
                    val rowSpacing = Arrangement.spacedBy(gap)
                    val columnSpacing = Arrangement.spacedBy(gap)
                    val mediaState = statusState
                    val uploadViewModel = extraViewModel as VideoUploadViewModel
                    val uiModelState = modelState
                    // Boolean or does not short-circuit, so all six changed calls run on every
                    // pass. Each one consumes a slot, and dropping some would misalign the slots
                    // read after them. For example, if only mediaState changed, the first call is
                    // true and the other five still run.
                    val gridChanged = composer.changed(mediaState) or composer.changed(screenWidth) or
                        composer.changed(postParamState) or composer.changedInstance(postViewModel) or
                        composer.changedInstance(uploadViewModel) or composer.changed(uiModelState)
                    var gridContent = composer.rememberedValue()
                    if (gridChanged || gridContent === Composer.Empty) {
                        // PostMediaGrid also captures sendingState and detailsState, which are not
                        // among the keys above.
                        gridContent = PostMediaGrid(
                            mediaState,
                            screenWidth,
                            postParamState,
                            postViewModel,
                            uploadViewModel,
                            uiModelState,
                            sendingState,
                            detailsState
                        )
                        composer.updateRememberedValue(gridContent)
                    }
                    // The grid call receives the column spec, the padded modifier, both spacings
                    // and the cached content lambda. The trailing integers are passed as they
                    // stand.
                    androidx.compose.foundation.lazy.grid.a_2.b(
                        columns,
                        gridModifier,
                        null,
                        null,
                        rowSpacing,
                        columnSpacing,
                        null,
                        false,
                        null,
                        gridContent as Function1<Any?, Unit>,
                        composer,
                        1769520,
                        0,
                        924
                    )

                    // The error comes from the BaseUIModel held in uiModelState. StatusContent
                    // gets it with the other options null or false, and its retry runs a
                    // remembered PostEditorRetry keyed on the post view model.
                    val error: CustomException? = (uiModelState.value as BaseUIModel<*>).error
                    val retryChanged = composer.changedInstance(postViewModel)
                    var onRetry = composer.rememberedValue()
                    if (retryChanged || onRetry === Composer.Empty) {
                        onRetry = PostEditorRetry(postViewModel, 1)
                        composer.updateRememberedValue(onRetry)
                    }
                    SoldeNorToolBarComposeKt.StatusContent(
                        fillMaxSize,
                        false,
                        false,
                        null,
                        null,
                        null,
                        error,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        onRetry as Function0<Unit>,
                        null,
                        composer,
                        54,
                        0,
                        24508
                    )
                    // The first endNode closes the grid box and the second closes the weighted
                    // editor column. The caption box that follows is therefore a direct child of
                    // the outer column.
                    composer.endNode()
                    composer.endNode()

                    // Caption box node
                    val captionBoxModifier = Modifier.fillMaxWidth(1.0f)
                    val captionBoxPolicy = maybeCachedBoxMeasurePolicy(boxAlignment, false)
                    val captionBoxHash = composer.compoundKeyHash
                    val captionBoxLocals = composer.currentCompositionLocalMap
                    val captionBoxMaterialized = composer.materializeModifier(captionBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(captionBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(captionBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != captionBoxHash) {
                        composer.updateRememberedValue(captionBoxHash)
                        composer.apply(captionBoxHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(captionBoxMaterialized, setModifier)

                    val captionModifier = Modifier.fillMaxWidth(1.0f)
                    // sending is passed as is, while captionEnabled is its negation, so the field
                    // is disabled exactly when the section is told it is sending.
                    val sending = sendingState.value
                    val caption = (postParamState.value as PostParam).caption
                    // A null caption is shown as an empty field.
                    val captionText = caption ?: ""
                    val captionEnabled = !sendingState.value
                    val captionPlaceholder = LocalizedStrings.current.captionPlaceholder
                    // These two handlers are built anew on every pass, unlike the remembered
                    // callbacks around them, so the section gets new instances on each
                    // recomposition.
                    val onMediaPicked = MediaPickHandler(2, uploadViewModel, postViewModel)
                    val onCaptionChanged = CaptionChangeHandler(postViewModel)
                    val captionChanged = composer.changedInstance(postViewModel)
                    var onCaptionEvent = composer.rememberedValue()
                    if (captionChanged || onCaptionEvent === Composer.Empty) {
                        onCaptionEvent = PostEditorEvent(postViewModel, 3)
                        composer.updateRememberedValue(onCaptionEvent)
                    }
                    // payload is the PostParam fixed at construction, separate from the value read
                    // from postParamState above. The publish action is keyed on it by instance.
                    val postParam = payload as PostParam
                    val publishChanged = composer.changedInstance(postViewModel) or
                        composer.changedInstance(uploadViewModel) or composer.changed(uiModelState) or
                        composer.changedInstance(postParam)
                    var onPublish = composer.rememberedValue()
                    if (publishChanged || onPublish === Composer.Empty) {
                        // progressState carries resultState in this form; it is captured but is
                        // not one of the keys.
                        onPublish = PublishPostAction(postViewModel, postParam, uploadViewModel, uiModelState, progressState)
                        composer.updateRememberedValue(onPublish)
                    }
                    AddEditPostFragmentNewKt.PostCaptionSection(
                        captionModifier,
                        captionText,
                        captionPlaceholder,
                        sending,
                        captionEnabled,
                        false,
                        false,
                        onCaptionChanged,
                        onMediaPicked,
                        onCaptionEvent as Function1<Any?, Unit>,
                        onPublish as Function1<Any?, Unit>,
                        composer,
                        6
                    )
                    // Closes the caption box, then the outer column, matching the two node starts
                    // that open this branch at that level.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // This uses the same skip rule as the editor branch.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Nothing is drawn unless contentState holds a LoadedState and statusState's
                    // model reports success. The other paths open an empty group under one shared
                    // key, so the group structure stays balanced.
                    val value = contentState.value
                    if (value is LoadedState) {
                        val statusState = this.statusState
                        if ((statusState.value as BaseUIModel<*>).isSuccess()) {
                            // This group stays open until the single endReplaceableGroup after the
                            // branches.
                            composer.startReplaceableGroup(1389297914)
                            val userState = modelState
                            val type = (userState.value as UserEntity).type
                            val teacher = UserType.TEACHER
                            val communityId = source as String
                            // The row is hidden when the user is a teacher and communityId equals
                            // the id in detailsState. For example, a teacher on a community with
                            // that same id sees nothing, while a teacher on a different id or any
                            // non-teacher gets the button.
                            if (type == teacher && communityId == (detailsState.value as CommunityUI).id) {
                                composer.startReplaceableGroup(1379832095)
                                composer.endReplaceableGroup()
                            } else {
                                composer.startReplaceableGroup(-1756294543)
                                // The background comes before the padding, so the bottomBar colour
                                // also fills the 20 dp horizontal and 10 dp vertical padding.
                                val rowModifier = Modifier.fillMaxWidth(1.0f)
                                    .background(AppColors.bottomBar, RectangleShape)
                                    .padding(horizontal = 20.dp)
                                    .padding(vertical = 10.dp)

                                // Bottom action row node
                                val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                                val rowHash = composer.compoundKeyHash
                                val rowLocals = composer.currentCompositionLocalMap
                                val rowMaterialized = composer.materializeModifier(rowModifier)
                                val nodeFactory = ComposeUiNode.Constructor
                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(nodeFactory)
                                } else {
                                    composer.useNode()
                                }
                                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                                Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                                if (composer.inserting || composer.rememberedValue() != rowHash) {
                                    composer.updateRememberedValue(rowHash)
                                    composer.apply(rowHash, setKeyHash)
                                }
                                Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)

                                val buttonModifier = Modifier.fillMaxWidth(1.0f)
                                val buttonHeight = 50.dp
                                val loadingState = progressState
                                // The same loading flag shows the spinner state and disables the
                                // button, so it cannot be pressed while the model is loading.
                                val loading = (loadingState.value as BaseUIModel<*>).loading
                                val buttonEnabled = !(loadingState.value as BaseUIModel<*>).loading
                                // The teacher label needs a non-empty user of type TEACHER.
                                // Because the row is hidden for a teacher on the matching
                                // community, this label appears only when the ids differ.
                                val buttonLabel = if (!(userState.value as UserEntity).isEmpty() &&
                                    (userState.value as UserEntity).type == teacher
                                ) {
                                    LocalizedStrings.current.teacherButtonLabel
                                } else {
                                    LocalizedStrings.current.memberButtonLabel
                                }
                                val communityViewModel = viewModel as CommunityViewModel
                                val onAction = handler as Function1<*, *>
                                val appInfoViewModel = extraViewModel as AppInfoViewModel
                                val onDone = payload as Function0<*>
                                // Every value captured by CommunityActionClick is a key, so a new
                                // click is built when any of them changes. All seven changed calls
                                // run because or does not short-circuit.
                                val clickChanged = composer.changed(userState) or composer.changed(statusState) or
                                    composer.changedInstance(communityViewModel) or composer.changed(onAction) or
                                    composer.changedInstance(appInfoViewModel) or composer.changed(communityId) or
                                    composer.changed(onDone)
                                var onClick = composer.rememberedValue()
                                if (clickChanged || onClick === Composer.Empty) {
                                    val click = CommunityActionClick(
                                        userState,
                                        onAction,
                                        statusState,
                                        communityViewModel,
                                        appInfoViewModel,
                                        communityId,
                                        onDone
                                    )
                                    // The click is stored in the slot before being used, so the
                                    // next pass reads this same instance back.
                                    composer.updateRememberedValue(click)
                                    onClick = click
                                }
                                SoldeNorToolBarComposeKt.LoadingButton(
                                    buttonModifier,
                                    buttonLabel,
                                    buttonHeight,
                                    loading,
                                    0L,
                                    0L,
                                    0.0f,
                                    buttonEnabled,
                                    onClick as Function0<Unit>,
                                    composer,
                                    390,
                                    112
                                )
                                // Closes the row node and then the group opened for the button
                                // branch; the outer success group is closed below.
                                composer.endNode()
                                composer.endReplaceableGroup()
                            }
                        } else {
                            composer.startReplaceableGroup(1379832095)
                        }
                    } else {
                        composer.startReplaceableGroup(1379832095)
                    }
                    // This single close serves every path. It closes the success group when the
                    // button branch ran, or the empty group opened by the unsuccessful and
                    // not-loaded paths.
                    composer.endReplaceableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
