/*
 * Renders one of eight Compose content blocks, chosen by an integer kind, as a single
 * three-argument function object that can be passed wherever such a lambda is expected. The four
 * fields are generic slots filled by the constructors. Each content method casts the slots to the
 * types it needs, so a slot's meaning changes with kind. A slot holding the wrong type fails with
 * a ClassCastException only when that block is composed. invoke forwards its arguments to the
 * content lambda, which dispatches on kind to a block built on ColumnScope, LazyItemScope or
 * PaddingValues. Mutable state objects in the slots are shared with the caller, so taps here write
 * straight into the caller's state, and the caller's updates recompose these blocks.
 */
package app.report.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import colors.AppColors
import com.soldenor.AppDimensions
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.uimodel.view.ui.ClassesList
import com.soldenor.modules.base.presentation.view.ui.AppText
import com.soldenor.modules.base.presentation.view.ui.HeaderText
import com.soldenor.modules.base.presentation.view.ui.StateContent
import com.soldenor.modules.base.presentation.viewmodel.SharedViewModel
import com.soldenor.modules.chat.list.presentation.view.ChatList
import com.soldenor.modules.chat.presentation.view.NewChatSheet
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.posts.data.VideoUploadStatus
import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.reports.details.presentation.view.fragment.SatisfactionSection
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import components.AppIcon
import components.AsyncImageView
import components.BackIcon
import components.LoadingIndicator
import extensions.bottomInset
import extensions.clickableNoRipple
import extensions.styledBorder
import extensions.thenIf
import media.PostMediaUI
import navigation.AttendanceStartRoute
import navigation.attendanceGraph
import org.jetbrains.compose.resources.DrawableResource
import resources.Res
import resources.ic_arrow_down
import resources.ic_cancel
import resources.ic_close
import resources.ic_play
import resources.ic_retry
import resources.ic_stop
import resources.ic_upload_failed
import screens.ScreenComposables
import strings.Strings
import typography.AppTypography
import upload.VideoUploadUI
import utils.isUploadInProgress

/**
 * Instances are immutable once built, and all variation between uses comes from kind and the four
 * slots. Adding a block means adding a kind value, a branch in content and a private method that
 * casts the slots it reads.
 */
class ScreenLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the block: 0 expandable card, 1 class selector, 2 header card, 3 video upload tile,
     * 4 satisfaction item, 5 chat section, 6 banners state item. Any other value, negative ones
     * included, falls through to the attendance navigation screen.
     */
    val kind: Int
    /**
     * Not always a view model: depending on kind it holds a composable body (0), a Modifier (2), a
     * PostMediaUI (3), a NavHostController (default) or one of several view models.
     */
    val viewModel: Any?
    val state: Any?
    val action: Any?
    val auxState: Any?

    constructor(kind: Int, state: MutableState<*>, auxState: MutableState<*>, viewModel: Any?, action: Any?) {
        // The argument order here is kind, state, auxState, viewModel, action. The other
        // constructors order the same slots differently, so positional calls must match the
        // constructor being used.
        this.kind = kind
        this.viewModel = viewModel
        this.state = state
        this.action = action
        this.auxState = auxState
    }

    /**
     * Always yields kind 4, so it suits only the satisfaction item, where state is the report
     * model, action the satisfaction status and auxState the submit loading model.
     */
    constructor(
        state: MutableState<*>,
        viewModel: ReportDetailsViewModel,
        action: MutableState<*>,
        auxState: MutableState<*>,
    ) {
        this.kind = 4
        this.state = state
        this.viewModel = viewModel
        this.action = action
        this.auxState = auxState
    }

    /**
     * Takes kind last and requires a BaseViewModel for the viewModel slot and a Function1 for the
     * action slot, matching blocks whose action is cast to a one-argument callback.
     */
    constructor(
        viewModel: BaseViewModel,
        action: Function1<*, *>,
        state: MutableState<*>,
        auxState: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.viewModel = viewModel
        this.action = action
        this.state = state
        this.auxState = auxState
    }

    /**
     * Accepts anything in every slot, null included, so it is the constructor that can carry a
     * Modifier, a String, a DrawableResource or a nullable callback. No type is checked until the
     * selected block casts it.
     */
    constructor(viewModel: Any?, action: Any?, auxState: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
        this.action = action
        this.auxState = auxState
        this.state = state
    }

    // The composable content takes the receiver, the composer and the change flags as plain arguments.
    private val content: @Composable (Any?) -> Unit = { receiver ->
        when (kind) {
            // Kinds 0 to 3 need a ColumnScope receiver, 4 and 6 a LazyItemScope, and 5 and the
            // default a PaddingValues. Passing any other receiver type throws on the cast.
            0 -> (receiver as ColumnScope).ExpandableCardContent()
            1 -> (receiver as ColumnScope).ClassSelectorContent()
            2 -> (receiver as ColumnScope).HeaderCardContent()
            3 -> (receiver as ColumnScope).VideoUploadContent()
            4 -> (receiver as LazyItemScope).SatisfactionItem()
            5 -> ChatSection(receiver as PaddingValues)
            6 -> (receiver as LazyItemScope).BannersStateItem()
            else -> ScreenContent(receiver as PaddingValues)
        }
    }

    /**
     * All three arguments are handed to content unchanged, and Unit is returned regardless of
     * kind, so callers get no result from the block.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ColumnScope.ExpandableCardContent() {
        // The flag is read and written through the caller's MutableState, so the expanded state
        // survives recomposition here and can also be changed by the caller.
        val expanded = state as MutableState<Boolean>
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // For this kind, action holds the leading icon and auxState the title text.
                    AppIcon(icon = action as DrawableResource)
                    Spacer(Modifier.width(16.dp))
                    Text(text = auxState as String, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
                IconButton(onClick = { expanded.value = !expanded.value }) {
                    // The arrow is rotated 180 degrees while expanded and 0 otherwise, so each tap
                    // flips it.
                    AppIcon(
                        modifier = Modifier.rotate(if (expanded.value) 180f else 0f),
                        icon = Res.drawable.ic_arrow_down,
                    )
                }
            }
            // The body stored in viewModel is composed only while expanded, so it leaves
            // composition, together with any state remembered inside it, when the card collapses.
            if (expanded.value) {
                (viewModel as @Composable () -> Unit)()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ColumnScope.ClassSelectorContent() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // state carries the class list model, auxState the list-open flag and action the
            // currently selected class.
            val classes = state as MutableState<BaseUIModel<List<ClassUI>>>
            val expanded = auxState as MutableState<Boolean>
            // The title row with the current class and the toggle appears only for a successful,
            // non-empty result. While loading or after an error, neither this row nor the empty
            // message below is shown.
            if (classes.value.data.isNotEmpty() && classes.value.isSuccess) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Row(modifier = Modifier.weight(1f)) {
                        AppText(text = Strings.current.classLabel)
                        AppText(
                            text = (action as MutableState<ClassUI>).value.title,
                            modifier = Modifier.padding(start = 4.dp),
                            color = AppColors.Title,
                            style = AppTypography.titleStyle(),
                        )
                    }
                    Row(
                        modifier = Modifier.styledBorder()
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                            .clickableNoRipple(true) { expanded.value = !expanded.value },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AppText(
                            text = Strings.current.selectClassLabel,
                            modifier = Modifier.padding(end = 4.dp),
                            color = AppColors.Primary,
                        )
                        AppIcon(
                            modifier = Modifier.size(15.dp),
                            icon = Res.drawable.ic_arrow_down,
                            colorFilter = ColorFilter.tint(AppColors.Primary),
                        )
                    }
                }
            }
            // The list depends only on the open flag, not on success, so it can show the current
            // data even while the model is not successful. Because rememberLazyListState is called
            // inside this branch, the scroll position is dropped on collapse and starts at the top
            // when the list is reopened.
            if (expanded.value) {
                val sharedViewModel = viewModel as SharedViewModel
                // Selecting a class goes through SharedViewModel.selectClass. The open flag is
                // left as it is, so the list stays open after a choice.
                ClassesList(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    listState = rememberLazyListState(),
                    classes = classes.value.data,
                    itemContent = ScreenComposables.classItem,
                    onClassClick = { classUI -> sharedViewModel.selectClass(classUI) },
                )
            }
            // Shown only for a successful empty result, with 10 dp of spacing above and 5 dp
            // below.
            if (classes.value.data.isEmpty() && classes.value.isSuccess) {
                Spacer(Modifier.size(10.dp))
                AppText(text = Strings.current.noClassesMessage)
                Spacer(Modifier.size(5.dp))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ColumnScope.HeaderCardContent() {
        // For this kind, viewModel holds the outer Modifier, so the caller decides the card's size
        // and background.
        Column(modifier = viewModel as Modifier) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Both callbacks are nullable. With action null no back icon is drawn, and
                    // with state null no close icon is drawn; the title then takes the freed width
                    // through weight(1f).
                    val onBack = action as (() -> Unit)?
                    if (onBack != null) {
                        BackIcon(modifier = Modifier.size(30.dp).clickableNoRipple(true) { onBack() })
                    }
                    HeaderText(
                        modifier = Modifier.weight(1f).padding(horizontal = 10.dp, vertical = 0.dp),
                        text = auxState as String,
                        textAlign = TextAlign.Start,
                    )
                    val onTrailingClick = state as (() -> Unit)?
                    if (onTrailingClick != null) {
                        AppIcon(
                            modifier = Modifier.size(30.dp).padding(3.dp).clickableNoRipple(true) { onTrailingClick() },
                            icon = Res.drawable.ic_close,
                        )
                    }
                    Spacer(Modifier.width(3.dp))
                }
                // Extra header content from ScreenComposables sits under the title row and above
                // the divider.
                ScreenComposables.headerContent()
            }
            HorizontalDivider(thickness = 0.5.dp, color = AppColors.Divider)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ColumnScope.VideoUploadContent() {
        // The preview image fills the tile, and the status overlay is stacked on top of it in the
        // same Box.
        Box(modifier = Modifier.fillMaxSize()) {
            AsyncImageView(
                modifier = Modifier.fillMaxSize(),
                model = (viewModel as PostMediaUI).preview,
                contentScale = ContentScale.Crop,
                placeholder = null,
            )
            // state holds the upload model, action the cancel callback and auxState the flag that
            // asks for a cancel confirmation.
            val upload = state as MutableState<BaseUIModel<VideoUploadUI>>
            // Dims the overlay while the upload runs or after it failed.
            val dimmed = isUploadInProgress(upload.value.data.status) ||
                upload.value.data.status == VideoUploadStatus.FAILED
            Box(
                modifier = Modifier.fillMaxSize().align(Alignment.Center)
                    .thenIf(dimmed) { background(Color.Black.copy(alpha = 0.5f)) },
                contentAlignment = Alignment.Center,
            ) {
                val onCancel = action as () -> Unit
                // Branches on the ordinal of VideoUploadStatus rather than on named constants, so
                // reordering or inserting enum constants changes which overlay each status gets.
                // Any ordinal above 8 falls to the last branch.
                when (upload.value.data.status.ordinal) {
                    // Ordinals 0, 1, 4 and 5 show an indeterminate spinner with no tap handling.
                    0, 1, 4, 5 -> LoadingIndicator(
                        modifier = Modifier.size(30.dp).align(Alignment.Center),
                        strokeWidth = 2,
                    )
                    // Ordinals 2 and 6 show determinate progress, read through a lambda so that
                    // progress changes update the ring. Tapping the ring or the stop icon only
                    // sets the confirmation flag to true; nothing in this block resets it.
                    2, 6 -> {
                        val showCancelDialog = auxState as MutableState<Boolean>
                        CircularProgressIndicator(
                            progress = { upload.value.data.progress },
                            modifier = Modifier.size(40.dp).align(Alignment.Center)
                                .clickableNoRipple(true) { showCancelDialog.value = true },
                            color = AppColors.Primary,
                            trackColor = AppColors.Divider,
                        )
                        AppIcon(
                            modifier = Modifier.size(30.dp).align(Alignment.Center)
                                .clickableNoRipple(true) { showCancelDialog.value = true },
                            icon = Res.drawable.ic_stop,
                        )
                    }
                    // Ordinal 3 shows a play icon with no action attached.
                    3 -> AppIcon(
                        modifier = Modifier.size(30.dp).align(Alignment.Center),
                        icon = Res.drawable.ic_play,
                    )
                    // Ordinals 7 and 8 show the failed icon plus a cancel button in the top end
                    // corner that calls the action callback.
                    7, 8 -> {
                        AppIcon(
                            modifier = Modifier.size(30.dp).align(Alignment.Center),
                            icon = Res.drawable.ic_upload_failed,
                        )
                        AppIcon(
                            modifier = Modifier.clickableNoRipple(true) { onCancel() }
                                .align(Alignment.TopEnd)
                                .padding(8.dp)
                                .background(AppColors.Surface, CircleShape),
                            icon = Res.drawable.ic_cancel,
                        )
                    }
                    else -> {
                        // All remaining ordinals show a retry icon. The icon itself is not
                        // clickable; only the corner cancel button reacts, calling the same
                        // callback as in the failed case.
                        AppIcon(
                            modifier = Modifier.size(30.dp).align(Alignment.Center),
                            icon = Res.drawable.ic_retry,
                        )
                        AppIcon(
                            modifier = Modifier.clickableNoRipple(true) { onCancel() }
                                .align(Alignment.TopEnd)
                                .padding(8.dp)
                                .background(AppColors.Surface, CircleShape),
                            icon = Res.drawable.ic_cancel,
                        )
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun LazyItemScope.SatisfactionItem() {
        // state holds the report model, action the chosen satisfaction status and auxState a model
        // whose loading flag drives the section's busy state.
        val report = state as MutableState<BaseUIModel<ReportDetailsUI>>
        val satisfaction = action as MutableState<SatisfactionStatus>
        // A teacher sees nothing until a satisfaction status is set.
        if (!(report.value.data.currentUserType == UserType.TEACHER && satisfaction.value == SatisfactionStatus.NONE)) {
            // Every non-teacher user gets the section, even with status NONE. isParent below is
            // true only for PARENT, so other non-teacher types get the section in its non-parent
            // form.
            val reportViewModel = viewModel as ReportDetailsViewModel
            // Both callbacks read report.value at call time, so they send the report data that is
            // current when tapped, not when composed.
            SatisfactionSection(
                modifier = Modifier.padding(10.dp).fillMaxWidth()
                    .background(AppColors.Surface, RoundedCornerShape(10.dp))
                    .padding(10.dp),
                status = satisfaction.value,
                isParent = report.value.data.currentUserType == UserType.PARENT,
                isLoading = (auxState as MutableState<BaseUIModel<*>>).value.loading,
                onStatusSelected = { status -> reportViewModel.selectSatisfaction(report.value.data, status) },
                onSubmit = { reportViewModel.submitSatisfaction(report.value.data) },
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ChatSection(padding: PaddingValues) {
        Box(
            modifier = Modifier.background(AppColors.Surface).fillMaxSize()
                .padding(top = padding.calculateTopPadding()),
        ) {
            // state holds the new-chat sheet flag, viewModel the chat view model, action the chat
            // click callback and auxState the current user type.
            val showNewChat = state as MutableState<Boolean>
            val chatViewModel = viewModel as ChatViewModel
            ChatList(
                modifier = Modifier.fillMaxSize().padding(top = 20.dp),
                viewModel = chatViewModel,
                onChatClick = action as (Any?) -> Unit,
                onNewChatClick = { showNewChat.value = true },
            )
            val userType = auxState as MutableState<UserType>
            // The sheet targets the opposite role: a PARENT user opens it for TEACHER, and any
            // other type, TEACHER included, opens it for PARENT. Confirming refreshes the chat
            // list before closing, while dismissing only closes. selectedIndex is fixed at 0.
            NewChatSheet(
                modifier = Modifier.fillMaxWidth().bottomInset(85),
                visible = showNewChat.value,
                targetUserType = if (userType.value == UserType.PARENT) UserType.TEACHER else UserType.PARENT,
                currentUserType = userType.value,
                selectedIndex = 0,
                onConfirm = {
                    chatViewModel.refreshChats()
                    showNewChat.value = false
                },
                onDismiss = { showNewChat.value = false },
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun LazyItemScope.BannersStateItem() {
        // state holds the banners list model; action is a callback and auxState a refresh state,
        // and both are passed to reload on retry.
        val banners = state as MutableState<BaseListUIModel<*>>
        // The error is split by data: with no data it is shown full screen, and with data it is
        // shown inline, so an error never appears in both places.
        val fullError: CustomException? = if (banners.value.data.isEmpty()) banners.value.error else null
        val inlineError: CustomException? = if (banners.value.data.isNotEmpty()) banners.value.error else null
        val bannersViewModel = viewModel as BannersViewModel
        val onAction = action as (Any?) -> Unit
        val refresh = auxState as MutableState<*>
        // The item fills the parent only when there is no data and it is either loading or has an
        // error. For example, loading with existing data keeps the item at its natural size and
        // shows no loading state, since isLoading also requires empty data.
        StateContent(
            modifier = Modifier.thenIf(
                banners.value.data.isEmpty() && (banners.value.loading || banners.value.error != null),
            ) { fillParentMaxSize() },
            isLoading = banners.value.loading && banners.value.data.isEmpty(),
            fullScreenError = fullError,
            inlineError = inlineError,
            loadingContent = null,
            emptyContent = null,
            backgroundColor = MaterialTheme.colorScheme.background,
            onRetry = { bannersViewModel.reload(onAction, refresh) },
        )
    }

    @Composable
    private fun ScreenContent(padding: PaddingValues) {
        // Top padding comes from the caller's PaddingValues and bottom padding is a fixed app
        // dimension, so the navigation content sits between them.
        Box(
            modifier = Modifier.background(AppColors.Background).fillMaxSize()
                .padding(top = padding.calculateTopPadding(), bottom = AppDimensions.BottomPadding),
        ) {
            // For the default kind, viewModel is the NavHostController, action the
            // SharedViewModel, auxState the attendance view model and state the back callback.
            val navController = viewModel as NavHostController
            val sharedViewModel = action as SharedViewModel
            val attendanceViewModel = auxState as AddAttendanceViewModel
            @Suppress("UNCHECKED_CAST")
            val onBack = state as () -> Unit
            // The host starts at AttendanceStartRoute and uses plain fades for both forward and
            // back navigation. Its destinations come from attendanceGraph, which receives the
            // shared and attendance view models, the controller and the back callback.
            NavHost(
                navController = navController,
                startDestination = AttendanceStartRoute,
                modifier = Modifier.fillMaxSize(),
                enterTransition = { fadeIn() },
                exitTransition = { fadeOut() },
                popEnterTransition = { fadeIn() },
                popExitTransition = { fadeOut() },
            ) {
                attendanceGraph(sharedViewModel, attendanceViewModel, navController, onBack)
            }
        }
    }
}
