/*
 * Renders many small composable bodies behind one Function3 object: the constructor fixes
 * caseIndex, captured and payload, and invoke dispatches on caseIndex to sixteen branches, cases 0
 * through 14 plus a fallback for every other index. Most branches read p1 as an item, padding or
 * modifier, p2 as the composer and p3 as an Int bit set, then cast captured and payload to the
 * view model, state or callback that branch needs. The result is tag chips, paging lists for
 * reports, orders and community posts, a report card, a sheet of user images, web content with a
 * progress bar, a media tile, a settings row, a click modifier, a paging loader, a lazy column and
 * a link icon. Callbacks handed to child views are reused across passes: each is rebuilt only when
 * an input check reports a change or nothing was stored yet. The icon in case 7 is cached in the
 * static OpenInBrowserIcon.cached, so every instance shares it once built.
 */
package app.community

import callbacks.ListCallbackLambda
import checks.Preconditions
import clicks.ReportClickLambda
import com.soldenor.Dimens
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.ListViews
import com.soldenor.modules.base.presentation.view.UsersImagesParam
import com.soldenor.modules.base.presentation.view.ui.BaseViews
import com.soldenor.modules.base.presentation.viewmodel.SettingsViewModel
import com.soldenor.modules.base.presentation.viewmodel.SharedViewModel
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.view.ui.CommunityViews
import com.soldenor.modules.community.presentation.viewmodel.CommunityListViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityTagsViewModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.orders.list.presentation.OrdersListViewModel
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.profile.presentation.view.ProfileViews
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentDailyReportsViewModel
import com.soldenor.modules.reports.daily_reports.teacher.presentation.viewmodel.TeacherDailyReportsViewModel
import com.soldenor.modules.reports.details.presentation.uimodel.ReportUI
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import components.Loaders
import components.RemoteImages
import components.ResourceImages
import composable.ComposableLambdas
import drawing.DrawLambda
import gallery.MediaItem
import gestures.GestureHandler
import graphics.ColorValues
import graphics.RectangleShapes
import graphics.SolidColorBrush
import graphics.TintFilter
import icons.OpenInBrowserIcon
import interaction.InteractionSource
import items.ItemActionLambda
import items.ListContentLambda
import app.ui.lambdas.ActionLambda
import layout.ColumnLayout
import layout.LayoutModifiers
import layout.PaddingValues
import links.LinkLambda
import localization.AppStrings
import mappings.ImageStatusMappings
import material.ColorPalette
import measure.ContentScales
import modifiers.ClickModifiers
import nodes.CompositeKeys
import orders.OrdersActionLambda
import orders.OrdersPageLambda
import pairs.PairLambda
import profile.ProfileOption
import progress.ProgressLambda
import reports.ReportViews
import org.jetbrains.compose.resources.DrawableResource
import resources.CommonDrawables
import resources.ExtraDrawables
import runtime.Composer
import runtime.ComposerDefaults
import runtime.NodeUpdater
import runtime.State
import runtime.StateHolder
import app.screens.ScreenContent
import shapes.RoundedCornerShapes
import sources.InteractionSources
import theme.AppColors
import ui.Alignments
import ui.BaseModifier
import ui.Modifier
import vector.ImageVectorBuilder
import vectorpath.IconPath
import views.CallbackLambda
import views.UsersImagesViews
import app.ui.lambdas2.ViewModelActionLambda
import web.LoadingProgress
import web.WebViewState

/**
 * Composable lambda bodies shared by several screens; [caseIndex] selects which body runs.
 */
class ComposeLambda(
    val caseIndex: Int,
    val captured: Any?,
    val payload: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Shortcut that fixes caseIndex to 3, the report card branch. Case 3 reads captured's value as
     * a UserEntity to decide the teacher flag and uses payload as the report click callback. Any
     * other state or function type passes this constructor but throws ClassCastException when that
     * branch casts it.
     */
    constructor(captured: StateHolder<*>, payload: Function1<Any?, Any?>) : this(3, captured, payload)

    /**
     * Picks the branch from caseIndex. Each branch casts p1, p2, p3, captured and payload to its
     * own types, so a mismatched pairing fails at the first cast with ClassCastException. Branches
     * that take no item ignore p1. Every branch returns Unit except 11, which returns the modifier
     * it builds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // This is the bit OR'd into changed in cases 3, 4 and 8 when the g check is false. It has
        // the same value as the literal 2 written in cases 2, 5 and 12, so all six behave alike.
        val defaultChanged = 2
        val baseModifier = BaseModifier
        // Stored callbacks are compared with this value by identity (===). A match means nothing
        // was stored yet, which forces a new object to be built and passed to i0.
        val empty = ComposerDefaults.Empty
        // An index outside 0..14, including 15 and any negative value, falls to the else branch
        // and renders the community link icon.
        return when (caseIndex) {
            0 -> {
                val index = p1 as Int
                val composer = p2 as Composer
                var changed = p3 as Int
                // The flag is computed here only when both bits of mask 6 are clear. When e(index)
                // is false the code adds 2, otherwise it adds 4. Example: changed 0 with e false
                // becomes 2, and changed 0 with e true becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (!(composer as androidx.compose.runtime.d_2).e(index)) 2 else 4
                }
                // The body is skipped only when the masked value is exactly 18, meaning bits 16
                // and 2 are set and bit 1 is clear. Example: changed 18 gives false. Changed 19
                // masks to 19 and gives true, and changed 4 masks to 0 and gives true.
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.d_2
                // When O returns false, no chip is emitted and the else branch calls R instead.
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // captured must hold a BaseUIModel whose data is a List of FilterTag. An index
                    // at or past the list size throws IndexOutOfBoundsException, and an element of
                    // another type throws ClassCastException.
                    val tag = ((((captured as StateHolder<*>).value as BaseUIModel<*>).data as List<*>)[index]) as FilterTag
                    // Surrounds the chip with 5 on every side.
                    val modifier = androidx.compose.foundation.layout.c_2.m(baseModifier, 5f)
                    val name = tag.name
                    val image = tag.image
                    val selected = tag.isSelected
                    val viewModel = payload as CommunityTagsViewModel
                    // Kotlin's or on Boolean does not short-circuit, so i runs for both the view
                    // model and the tag on every pass, in that order.
                    val invalid = composerImpl.i(viewModel) or composerImpl.i(tag)
                    var onClick = composerImpl.L()
                    // The stored lambda is kept unless either input reported a change or nothing
                    // was stored. Otherwise a PairLambda with selector 2, holding the view model
                    // and this tag, is built and handed to i0.
                    if (invalid || onClick === empty) {
                        onClick = PairLambda(2, viewModel, tag)
                        composerImpl.i0(onClick)
                    }
                    // The name, image and selected flag all come from the tag. The click callback
                    // is the PairLambda above, cast to a one-argument function.
                    CommunityViews.TagChip(modifier, name, image, selected, onClick as Function1<Any?, Any?>, composerImpl, 6)
                } else {
                    composerImpl.R()
                }
                Unit
            }
            1 -> {
                // Uses none of p1, p2 or p3. It acts only on captured, which must be a
                // kotlinx.coroutines.sync.a_2, and returns Unit.
                val mutex = captured as kotlinx.coroutines.sync.a_2
                // Clear the owner before unlocking
                kotlinx.coroutines.sync.a_2.h.set(mutex, null)
                mutex.g(null)
                Unit
            }
            2 -> {
                // Content for the parent daily reports list. p1 supplies the insets, of which only
                // the top value is used below.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // The flag is set the same way as in case 0: 4 when g(paddingValues) is true,
                    // 2 otherwise. This happens only when both bits of mask 6 arrive clear.
                    changed = changed or if ((composer as androidx.compose.runtime.d_2).g(paddingValues)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // Paints the screen background colour with a rectangle shape behind the whole
                    // list.
                    val background = androidx.compose.foundation.d_2.d(
                        androidx.compose.foundation.layout.s_2.c, AppColors.screenBackground, RectangleShapes.RectangleShape
                    )
                    // The list starts below the top inset plus a 5 spacing. Example: a top padding
                    // of 56 puts the list at 61. The bottom and side values of paddingValues are
                    // not applied.
                    val topPadding = paddingValues.calculateTopPadding()
                    val spacing = 5f
                    // The inner call sets only the top offset, with the others 0. The outer call
                    // then adds the same spacing of 5 as its first amount.
                    val modifier = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.c_2.q(background, 0f, topPadding + spacing, 0f, 0f, 13),
                        spacing, 0f, 2
                    )
                    // captured must be the ParentDailyReportsViewModel. Its reports and effects
                    // feed PagingList directly.
                    val viewModel = captured as ParentDailyReportsViewModel
                    val reports = viewModel.reports
                    val effects = viewModel.effects
                    val emptyMessage = AppStrings.current.reportsEmptyMessage
                    val emptyImage = CommonDrawables.reportsEmptyImage.value as DrawableResource
                    // Each row is drawn by ScreenContent selector 3, which wraps payload, so
                    // payload must be a one-argument function. It is remembered under a fixed key
                    // so the same wrapper is reused across passes.
                    val itemContent = ComposableLambdas.remember(
                        1176652708, ScreenContent(3, payload as Function1<Any?, Any?>), composerImpl
                    )
                    // The refresh and load callbacks each run their own check against the view
                    // model. This makes two i calls in a row, and each callback is rebuilt
                    // separately.
                    val refreshInvalid = composerImpl.i(viewModel)
                    var onRefresh = composerImpl.L()
                    if (refreshInvalid || onRefresh === empty) {
                        // Refresh is ActionLambda selector 3 bound to this view model. Case 5 uses
                        // selector 4 with the teacher view model.
                        onRefresh = ActionLambda(viewModel, 3)
                        composerImpl.i0(onRefresh)
                    }
                    val refreshAction = onRefresh as Function0<Any?>
                    val loadInvalid = composerImpl.i(viewModel)
                    var onLoad = composerImpl.L()
                    if (loadInvalid || onLoad === empty) {
                        // Paging load is ListCallbackLambda selector 4 here. Case 5 uses selector
                        // 6.
                        onLoad = ListCallbackLambda(viewModel, 4)
                        composerImpl.i0(onLoad)
                    }
                    // Cases 2, 4 and 5 pass PagingList the same argument layout: false, then the
                    // empty message and image, then null, then the item content, refresh and load.
                    // Only the source data, callbacks and item content differ.
                    ListViews.PagingList(
                        modifier, reports, effects, false, emptyMessage, emptyImage, null, itemContent, refreshAction,
                        onLoad as Function1<Any?, Any?>, composerImpl, 0, 1848
                    )
                } else {
                    composerImpl.R()
                }
                Unit
            }
            3 -> {
                // Draws one report card. p1 is the ReportUI, and this branch is the one the
                // secondary constructor selects.
                val report = p1 as ReportUI
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Adds 4 when g(report) is true and defaultChanged (2) otherwise. Bits that
                    // are already set in mask 6 are left as they are.
                    changed = changed or if ((composer as androidx.compose.runtime.d_2).g(report)) 4 else defaultChanged
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // Fills the full width (fraction 1) and adds 5 as the second amount, leaving
                    // the first at 0.
                    val modifier = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.s_2.d(baseModifier, 1f), 0f, 5f, 1
                    )
                    val cardColor = AppColors.cardBackground
                    val corner = 10f
                    // The corner value 10 is passed twice, and the card colour comes from
                    // AppColors.cardBackground.
                    val background = LayoutModifiers.paddedBackground(corner, corner, cardColor, modifier)
                    val onReportClick = payload as Function1<Any?, Any?>
                    // The click lambda is rebuilt when g reports a new callback or when bits 0xe
                    // of changed equal exactly 4. Example: changed 4 gives 4 and 14 = 4, so the
                    // lambda is rebuilt. Changed 2 gives 2, so it relies on the other checks.
                    val invalid = composerImpl.g(onReportClick) or ((changed and 0xe) == 4)
                    var onClick = composerImpl.L()
                    if (invalid || onClick === empty) {
                        // ReportClickLambda selector 0 binds the callback to this report, so a
                        // click passes the current report to payload.
                        onClick = ReportClickLambda(onReportClick, report, 0)
                        composerImpl.i0(onClick)
                    }
                    // The teacher flag is true only when the captured user's type is
                    // UserType.TEACHER. The last argument shifts changed left by 3 and keeps mask
                    // 0x70. Example: changed 4 becomes 32 and changed 2 becomes 16.
                    ReportViews.ReportItem(
                        ClickModifiers.clickable(background, true, onClick as Function0<Any?>), report,
                        ((captured as StateHolder<*>).value as UserEntity).type == UserType.TEACHER, composerImpl,
                        (changed shl 3) and 0x70
                    )
                } else {
                    composerImpl.R()
                }
                Unit
            }
            4 -> {
                // Content for the orders list. Unlike cases 2 and 5, the full paddingValues is
                // passed on rather than only its top value, and no background colour is set.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.d_2).g(paddingValues)) 4 else defaultChanged
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    val modifier = androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.layout.s_2.d(baseModifier, 1f), paddingValues
                    )
                    // captured must be an OrdersListViewModel. Its orders and effects are read on
                    // every pass in which the body runs.
                    val viewModel = captured as OrdersListViewModel
                    val orders = viewModel.orders
                    val emptyImage = ExtraDrawables.ordersEmptyImage.value as DrawableResource
                    val emptyMessage = AppStrings.current.ordersEmptyMessage
                    // Rows come from ScreenContent selector 4 wrapping payload, remembered under
                    // its own fixed key.
                    val itemContent = ComposableLambdas.remember(
                        834568435, ScreenContent(4, payload as Function1<Any?, Any?>), composerImpl
                    )
                    val refreshInvalid = composerImpl.i(viewModel)
                    var onRefresh = composerImpl.L()
                    if (refreshInvalid || onRefresh === empty) {
                        // Refresh is OrdersActionLambda selector 0, rebuilt only when the view
                        // model check reports a change or nothing was stored.
                        onRefresh = OrdersActionLambda(viewModel, 0)
                        composerImpl.i0(onRefresh)
                    }
                    val refreshAction = onRefresh as Function0<Any?>
                    val loadInvalid = composerImpl.i(viewModel)
                    var onLoad = composerImpl.L()
                    if (loadInvalid || onLoad === empty) {
                        // Paging load is OrdersPageLambda selector 0, rebuilt under the same rule
                        // as the refresh callback.
                        onLoad = OrdersPageLambda(viewModel, 0)
                        composerImpl.i0(onLoad)
                    }
                    val loadAction = onLoad as Function1<Any?, Any?>
                    ListViews.PagingList(
                        modifier, orders, viewModel.effects, false, emptyMessage, emptyImage, null, itemContent,
                        refreshAction, loadAction, composerImpl, 0, 1848
                    )
                } else {
                    composerImpl.R()
                }
                Unit
            }
            5 -> {
                // Content for the teacher daily reports list. It matches case 2 except for the
                // view model type, the callback selectors, the item content key and the background
                // base, which here is s_2.d(baseModifier, 1f) instead of s_2.c.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.d_2).g(paddingValues)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    val background = androidx.compose.foundation.d_2.d(
                        androidx.compose.foundation.layout.s_2.d(baseModifier, 1f), AppColors.screenBackground,
                        RectangleShapes.RectangleShape
                    )
                    // Like case 2, the list starts at the top inset plus 5. Example: a top padding
                    // of 24 puts the list at 29.
                    val topPadding = paddingValues.calculateTopPadding()
                    val spacing = 5f
                    val modifier = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.c_2.q(background, 0f, topPadding + spacing, 0f, 0f, 13),
                        spacing, 0f, 2
                    )
                    // captured must be a TeacherDailyReportsViewModel. The empty message and image
                    // are the same ones case 2 uses.
                    val viewModel = captured as TeacherDailyReportsViewModel
                    val reports = viewModel.reports
                    val effects = viewModel.effects
                    val emptyMessage = AppStrings.current.reportsEmptyMessage
                    val emptyImage = CommonDrawables.reportsEmptyImage.value as DrawableResource
                    val itemContent = ComposableLambdas.remember(
                        250268674, ScreenContent(5, payload as Function1<Any?, Any?>), composerImpl
                    )
                    val refreshInvalid = composerImpl.i(viewModel)
                    var onRefresh = composerImpl.L()
                    if (refreshInvalid || onRefresh === empty) {
                        // Refresh uses ActionLambda selector 4, against selector 3 in case 2.
                        onRefresh = ActionLambda(viewModel, 4)
                        composerImpl.i0(onRefresh)
                    }
                    val refreshAction = onRefresh as Function0<Any?>
                    val loadInvalid = composerImpl.i(viewModel)
                    var onLoad = composerImpl.L()
                    if (loadInvalid || onLoad === empty) {
                        // Paging load uses ListCallbackLambda selector 6, against selector 4 in
                        // case 2.
                        onLoad = ListCallbackLambda(viewModel, 6)
                        composerImpl.i0(onLoad)
                    }
                    ListViews.PagingList(
                        modifier, reports, effects, false, emptyMessage, emptyImage, null, itemContent, refreshAction,
                        onLoad as Function1<Any?, Any?>, composerImpl, 0, 1848
                    )
                } else {
                    composerImpl.R()
                }
                Unit
            }
            6 -> {
                // Sheet content built from UsersImagesParam. p1 is ignored, and payload is the
                // button's click action.
                val composer = p2 as Composer
                val changed = p3 as Int
                // There is no item flag here, so the test uses mask 0x11 and compares with 16.
                // Changed 16 skips the body, while 17 and 0 both run it.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // Fills the full width and puts Dimens.bottomSpace as the fourth amount,
                    // leaving the others 0.
                    val modifier = androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.layout.s_2.d(baseModifier, 1f), 0f, 0f, 0f, Dimens.bottomSpace, 7
                    )
                    val horizontal = Alignments.CenterHorizontally
                    // The children are stacked in a column centred horizontally.
                    val measurePolicy = ColumnLayout.measurePolicy(
                        androidx.compose.foundation.layout.b_2.c, horizontal, composerImpl, 48
                    )
                    // Emit the column node
                    val keyHash = composerImpl.P_2
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.b_2.c(composerImpl, modifier)
                    val constructor = androidx.compose.ui.node.d_2.b
                    // The column node is opened by b0, followed by l with the constructor when O
                    // is true and l0 otherwise, then the four setters. Children come next and
                    // p(true) closes it. Cases 6, 8 and 9 repeat this exact order, and it has to
                    // stay paired.
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    NodeUpdater.set(composerImpl, androidx.compose.ui.node.d_2.f, measurePolicy)
                    NodeUpdater.set(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    // CompositeKeys.set runs when O is true or when L returns a value different
                    // from keyHash. A later pass with the same hash skips it.
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        CompositeKeys.set(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                    val padding = 10f
                    val titleModifier = androidx.compose.foundation.layout.c_2.m(baseModifier, padding)
                    // captured must be a UsersImagesParam. Its title, message and the param itself
                    // feed the three children below.
                    val param = captured as UsersImagesParam
                    BaseViews.TitleText(titleModifier, param.title, 0L, 0, null, 0L, 0L, composerImpl, 6, 124)
                    val message = param.message
                    // A null message is replaced by an empty string, so MessageText always
                    // receives a non-null value.
                    BaseViews.MessageText(0, 0, 253, 0L, 0L, 0L, null, composerImpl, null, null, message ?: "")
                    // The grid takes the whole param and is surrounded by 10 on every side, like
                    // the title and the button.
                    UsersImagesViews.UsersImagesGrid(
                        androidx.compose.foundation.layout.c_2.m(baseModifier, padding), param, 0f, 0f, composerImpl, 6
                    )
                    // The button label comes from the current strings. Its click calls payload,
                    // which must be a no-argument function.
                    BaseViews.PrimaryButton(
                        androidx.compose.foundation.layout.c_2.m(baseModifier, padding), AppStrings.current.sheetButtonLabel,
                        0f, 0L, 0L, 0f, false, payload as Function0<Any?>, composerImpl, 6, 124
                    )
                    // Closes the column opened by b0 above. Leaving it out or closing it twice
                    // would break the pairing.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                Unit
            }
            7 -> {
                // Clickable open-in-browser icon. captured is the shared view model and payload is
                // the URL string.
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // Opens a group that the p(false) call after the icon closes. Both calls run
                    // only inside the non-skipped branch.
                    composerImpl.X(1127157326)
                    // Puts 16 as the third amount of the q call, with the others 0.
                    val modifier = androidx.compose.foundation.layout.c_2.q(BaseModifier, 0f, 0f, 16f, 0f, 11)
                    val viewModel = captured as SharedViewModel
                    val viewModelChanged = composerImpl.i(viewModel)
                    val url = payload as String
                    // The click lambda is rebuilt when the view model or the URL reports a change,
                    // so a new URL rebinds the action.
                    val invalid = viewModelChanged or composerImpl.g(url)
                    var onClick = composerImpl.L()
                    if (invalid || onClick === empty) {
                        // ViewModelActionLambda selector 1 binds the view model and URL together
                        // for the click.
                        onClick = ViewModelActionLambda(viewModel, url, 1)
                        composerImpl.i0(onClick)
                    }
                    val clickable = androidx.compose.foundation.d_2.h(modifier, false, null, onClick as Function0<Any?>, 7)
                    // Build the icon once and cache it
                    var icon = OpenInBrowserIcon.cached
                    // The cache is a static field shared by every instance. Only the first pass
                    // that finds it null builds the vector, and all later passes reuse that
                    // instance.
                    if (icon == null) {
                        // The vector is named Filled.OpenInBrowser, with a 24 by 24 size and
                        // viewport, and its path is filled solid black.
                        val builder = ImageVectorBuilder("Filled.OpenInBrowser", 24f, 24f, 24f, 24f, false, 96)
                        val fill = SolidColorBrush(ColorValues.black)
                        val path = IconPath(0.toByte(), 6)
                        path.moveTo(19f, 4f)
                        path.lineTo(5f, 4f)
                        path.curveToRelative(-1.11f, 0f, -2f, 0.9f, -2f, 2f)
                        path.verticalLineToRelative(12f)
                        path.curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f)
                        path.horizontalLineToRelative(4f)
                        path.verticalLineToRelative(-2f)
                        path.lineTo(5f, 18f)
                        path.lineTo(5f, 8f)
                        path.horizontalLineToRelative(14f)
                        path.verticalLineToRelative(10f)
                        path.horizontalLineToRelative(-4f)
                        path.verticalLineToRelative(2f)
                        path.horizontalLineToRelative(4f)
                        path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        path.lineTo(21f, 6f)
                        path.curveToRelative(0f, -1.1f, -0.89f, -2f, -2f, -2f)
                        path.close()
                        path.moveTo(12f, 10f)
                        path.lineToRelative(-4f, 4f)
                        path.horizontalLineToRelative(3f)
                        path.verticalLineToRelative(6f)
                        path.horizontalLineToRelative(2f)
                        path.verticalLineToRelative(-6f)
                        path.horizontalLineToRelative(3f)
                        path.lineToRelative(-4f, -4f)
                        path.close()
                        // Both closed subpaths go into one path node list, drawn with the single
                        // black fill.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        OpenInBrowserIcon.cached = icon
                    }
                    // The icon is drawn tinted with AppColors.accent and carries the content
                    // description "open in browser".
                    androidx.compose.material3.E_2.b(icon, "open in browser", clickable, AppColors.accent, composerImpl, 3120, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                Unit
            }
            8 -> {
                // A column with an optional progress bar over the web content. captured is the
                // WebViewState and payload is a State read by the progress lambda.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.d_2).g(paddingValues)) 4 else defaultChanged
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // Fills the available size and applies the whole paddingValues. The children
                    // align to the start.
                    val modifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.s_2.c, paddingValues)
                    val measurePolicy = ColumnLayout.measurePolicy(
                        androidx.compose.foundation.layout.b_2.c, Alignments.Start, composerImpl, 0
                    )
                    // Emit the column node
                    val keyHash = composerImpl.P_2
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.b_2.c(composerImpl, modifier)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    NodeUpdater.set(composerImpl, androidx.compose.ui.node.d_2.f, measurePolicy)
                    NodeUpdater.set(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        CompositeKeys.set(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                    val webViewState = captured as WebViewState
                    // The progress bar is emitted only while loadingState is a LoadingProgress.
                    // Otherwise only X(580820020) is called, and both paths reach the single
                    // p(false) that follows.
                    if (webViewState.loadingState is LoadingProgress) {
                        composerImpl.X(585262723)
                        // Unlike most callbacks here, this one has no change check and is built
                        // only when nothing was stored. It keeps the first payload State it
                        // captured.
                        var progress = composerImpl.L()
                        if (progress === empty) {
                            progress = ProgressLambda(payload as State<*>, 4)
                            composerImpl.i0(progress)
                        }
                        val progressValue = progress as Function0<Any?>
                        val fullWidth = androidx.compose.foundation.layout.s_2.d(baseModifier, 1f)
                        val color = AppColors.accent
                        val trackColor = AppColors.progressTrack
                        val gap = 0f
                        var drawStop = composerImpl.L()
                        if (drawStop === empty) {
                            // DrawLambda selector 10 is also built once and kept, since only the
                            // Empty test guards it.
                            drawStop = DrawLambda(10)
                            composerImpl.i0(drawStop)
                        }
                        // The indicator fills the full width, uses the accent colour over the
                        // track colour, and has a gap of 0.
                        androidx.compose.material3.T_2.c(
                            progressValue, fullWidth, color, trackColor, 0, gap, drawStop as Function1<Any?, Any?>,
                            composerImpl, 1772982, 16
                        )
                    } else {
                        composerImpl.X(580820020)
                    }
                    composerImpl.p(false)
                    val webModifier = androidx.compose.foundation.layout.s_2.d(baseModifier, 1f)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The web view is given weight 1 with the fill flag true inside the column, on
                    // top of full width. It takes the height left after the optional bar.
                    com.multiplatform.webview.web.d_2.d(
                        webViewState, LayoutModifiers.weight(1f, true, webModifier), null, composerImpl, 392, 248
                    )
                    // Closes the column node opened by b0 in this case.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                Unit
            }
            9 -> {
                // A media tile in a full-size box. captured is the MediaItem and payload is the
                // remove action.
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    val fillMaxSize = androidx.compose.foundation.layout.s_2.c
                    val measurePolicy = androidx.compose.foundation.layout.f_2.d(Alignments.TopStart, false)
                    // Emit the box node
                    val keyHash = composerImpl.P_2
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.b_2.c(composerImpl, fillMaxSize)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    NodeUpdater.set(composerImpl, androidx.compose.ui.node.d_2.f, measurePolicy)
                    NodeUpdater.set(composerImpl, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        CompositeKeys.set(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composerImpl, androidx.compose.ui.node.d_2.d, materialized)
                    val boxScope = androidx.compose.foundation.layout.h_2.a
                    val media = captured as MediaItem
                    val status = media.status
                    // A null status maps to -1. Otherwise the status ordinal is looked up in the
                    // switch table, so the later tests compare table values and never ordinals.
                    val statusIndex = if (status == null) {
                        -1
                    } else {
                        ImageStatusMappings.`$SwitchMap$com$soldenor$modules$gallery$data$model$ImageStatus`[status.ordinal]
                    }
                    // Table values 1, 2 and 3 select the status overlay colour. Any other value,
                    // including -1 for a null status, selects the plain media overlay.
                    val overlayColor = if (statusIndex != 1 && statusIndex != 2 && statusIndex != 3) {
                        AppColors.mediaOverlay
                    } else {
                        AppColors.mediaStatusOverlay
                    }
                    val apiStatus = ImageStatus.Api
                    val type = media.type
                    val currentStatus = media.status
                    // Picks the image source. Status Api loads remoteUrl, a video in any other
                    // status gets null, and everything else uses localData. Example: a video with
                    // status Api still shows its remoteUrl.
                    val model: Any? = if (currentStatus == apiStatus) {
                        media.remoteUrl
                    } else if (type == MediaType.VIDEO) {
                        null
                    } else {
                        media.localData
                    }
                    // The image fills the box and is cropped to it.
                    RemoteImages.RemoteImage(fillMaxSize, model, ContentScales.Crop, null, composerImpl, 28038)
                    val videoType = MediaType.VIDEO
                    val center = Alignments.Center
                    // Videos get a centred play icon on a circular card background with 2 around
                    // it, tinted accent. Other types only open and close an empty group.
                    if (type == videoType) {
                        composerImpl.X(1343063956)
                        val playModifier = boxScope.align(
                            androidx.compose.foundation.layout.c_2.m(
                                androidx.compose.foundation.d_2.d(baseModifier, AppColors.cardBackground, RoundedCornerShapes.CircleShape),
                                2f
                            ),
                            center
                        )
                        val playIcon = ExtraDrawables.playIcon()
                        val tint = AppColors.accent
                        ResourceImages.ResourceImage(playModifier, playIcon, null, null, TintFilter(tint, 5), composerImpl, 24576, 12)
                        composerImpl.p(false)
                    } else {
                        composerImpl.X(-1317957815)
                        composerImpl.p(false)
                    }
                    // The remove button is shown only for status Gallery or Api. A null or other
                    // status takes the empty group path.
                    if (currentStatus != ImageStatus.Gallery && currentStatus != apiStatus) {
                        composerImpl.X(-1317957815)
                        composerImpl.p(false)
                    } else {
                        composerImpl.X(1343080925)
                        val onRemove = payload as Function0<Any?>
                        // The remove lambda is rebuilt only when g reports a new payload function.
                        // CallbackLambda selector 15 wraps it.
                        val invalid = composerImpl.g(onRemove)
                        var onClick = composerImpl.L()
                        if (invalid || onClick === empty) {
                            onClick = CallbackLambda(onRemove, 15)
                            composerImpl.i0(onClick)
                        }
                        // The button sits at the top end of the box, padded 8, on a circular card
                        // background, and is clickable through the lambda above.
                        ResourceImages.ResourceImage(
                            androidx.compose.foundation.d_2.d(
                                androidx.compose.foundation.layout.c_2.m(
                                    boxScope.align(
                                        ClickModifiers.clickable(baseModifier, true, onClick as Function0<Any?>),
                                        Alignments.TopEnd
                                    ),
                                    8f
                                ),
                                AppColors.cardBackground, RoundedCornerShapes.CircleShape
                            ),
                            CommonDrawables.removeIcon(), null, null, null, composerImpl, 0, 28
                        )
                        composerImpl.p(false)
                    }
                    // The overlay fills the box with the colour chosen earlier and a corner radius
                    // of 10. It comes after the image and the buttons in the box.
                    androidx.compose.foundation.layout.f_2.a(
                        0, composerImpl,
                        androidx.compose.foundation.d_2.d(fillMaxSize, overlayColor, RoundedCornerShapes.roundedCornerShape(10))
                    )
                    // A centred loading indicator of size 30 appears only while the status is
                    // Loading.
                    if (currentStatus == ImageStatus.Loading) {
                        composerImpl.X(1343105272)
                        Loaders.LoadingIndicator(
                            boxScope.align(androidx.compose.foundation.layout.s_2.n(baseModifier, 30f), center), 3,
                            AppColors.loadingIndicator, null, composerImpl, 432, 8
                        )
                    } else {
                        composerImpl.X(-1317957815)
                    }
                    composerImpl.p(false)
                    // The table value is read again from the same media.status to pick the corner
                    // status icon.
                    val iconIndex = if (currentStatus == null) {
                        -1
                    } else {
                        ImageStatusMappings.`$SwitchMap$com$soldenor$modules$gallery$data$model$ImageStatus`[currentStatus.ordinal]
                    }
                    // Value 2 selects the done icon, value 3 the error icon, and every other value
                    // (1, -1 and the rest) shows no icon. Example: value 1 gets the status overlay
                    // but no icon.
                    val statusIcon: DrawableResource? = if (iconIndex != 2) {
                        if (iconIndex != 3) {
                            null
                        } else {
                            CommonDrawables.errorStatusIcon.value as DrawableResource
                        }
                    } else {
                        CommonDrawables.doneStatusIcon.value as DrawableResource
                    }
                    // Both arms call X with different keys, and the single p(false) after them
                    // closes whichever group was opened.
                    if (statusIcon == null) {
                        composerImpl.X(-1312840150)
                    } else {
                        composerImpl.X(-1312840149)
                        ResourceImages.ResourceImage(
                            boxScope.align(androidx.compose.foundation.layout.s_2.n(baseModifier, 30f), center), statusIcon,
                            null, null, null, composerImpl, 0, 28
                        )
                    }
                    composerImpl.p(false)
                    // Closes the box node opened by b0 above. Every inner group has already been
                    // closed by now.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                Unit
            }
            10 -> {
                // A settings row for one ProfileOption. This branch has no skip test and ignores
                // p3, so the row is emitted on every invocation.
                val item = p1 as ProfileOption
                val composer = p2 as Composer
                val modifier = androidx.compose.foundation.layout.s_2.d(baseModifier, 1f)
                val composerImpl = composer as androidx.compose.runtime.d_2
                val viewModel = captured as SettingsViewModel
                // The toggle is rebuilt when the view model or the item reports a change.
                // PairLambda selector 27 binds both of them.
                val toggleInvalid = composerImpl.i(viewModel) or composerImpl.i(item)
                var onToggle = composerImpl.L()
                if (toggleInvalid || onToggle === empty) {
                    onToggle = PairLambda(27, viewModel, item)
                    composerImpl.i0(onToggle)
                }
                val toggleAction = onToggle as Function1<Any?, Any?>
                val onOptionClick = payload as Function1<Any?, Any?>
                // The row click is rebuilt when g reports a new payload function or i reports a
                // new item. ItemActionLambda selector 1 binds the callback to the item.
                val clickInvalid = composerImpl.g(onOptionClick) or composerImpl.i(item)
                var onClick = composerImpl.L()
                if (clickInvalid || onClick === empty) {
                    onClick = ItemActionLambda(1, onOptionClick, item)
                    composerImpl.i0(onClick)
                }
                val clickAction = onClick as Function0<Any?>
                val title = item.title
                val checked = item.checked
                // Passes the item's icon, title and checked flag together with the two callbacks.
                // The row fills the full width.
                ProfileViews.SettingItem(modifier, item.icon, title, checked, toggleAction, clickAction, composerImpl, 6)
                Unit
            }
            11 -> {
                // Builds and returns a click modifier instead of emitting UI. p1 is the base
                // modifier, captured is the click action and payload is the GestureHandler.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val composerImpl = composer as androidx.compose.runtime.d_2
                composerImpl.X(-350104081)
                ReportViews.scaled(modifier, 1f)
                val remembered = composerImpl.L()
                // When L gives the Empty value, a new InteractionSource comes from
                // InteractionSources.create. Otherwise the stored value is reused.
                val interactionSource = (if (remembered === empty) InteractionSources.create(composerImpl) else remembered) as InteractionSource
                val clickEnabledChanged = composerImpl.h(true)
                val itemAction = captured as ItemActionLambda
                // h(true) runs before the click check, and its result is combined with g, so both
                // calls always run.
                val clickInvalid = clickEnabledChanged or composerImpl.g(itemAction)
                var onClick = composerImpl.L()
                if (clickInvalid || onClick === empty) {
                    // The click is ActionLambda selector 21 wrapping the captured item action. The
                    // long click below is selector 22 wrapping the gesture handler.
                    onClick = ActionLambda(itemAction, 21)
                    composerImpl.i0(onClick)
                }
                val clickAction = onClick as Function0<Any?>
                val longClickEnabledChanged = composerImpl.h(true)
                val gestureHandler = payload as GestureHandler
                val longClickInvalid = longClickEnabledChanged or composerImpl.g(gestureHandler)
                var onLongClick = composerImpl.L()
                if (longClickInvalid || onLongClick === empty) {
                    onLongClick = ActionLambda(gestureHandler, 22)
                    composerImpl.i0(onLongClick)
                }
                // Combines the modifier, the interaction source and both callbacks. The group is
                // closed before the result is returned, so the caller receives the modifier.
                val result = androidx.compose.foundation.d_2.j(
                    modifier, interactionSource, clickAction, onLongClick as Function0<Any?>, 444
                )
                composerImpl.p(false)
                result
            }
            12 -> {
                // Content for the community list. Like cases 2 and 5, it uses only the top inset
                // plus 5, but it sets no background colour.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.d_2).g(paddingValues)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    val fillMaxSize = androidx.compose.foundation.layout.s_2.c
                    val topPadding = paddingValues.calculateTopPadding()
                    val spacing = 5f
                    val modifier = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.c_2.q(fillMaxSize, 0f, topPadding + spacing, 0f, 0f, 13),
                        spacing, 0f, 2
                    )
                    val viewModel = captured as CommunityListViewModel
                    // Reads the current list state from the view model's listState once per pass.
                    // The value must be a MutableListState.
                    val listState = viewModel.listState.value as MutableListState<*>
                    val effects = viewModel.effects
                    // Rows come from ScreenContent selector 9 wrapping payload, under a fixed key.
                    val itemContent = ComposableLambdas.remember(
                        -30740189, ScreenContent(9, payload as Function1<Any?, Any?>), composerImpl
                    )
                    val invalid = composerImpl.i(viewModel)
                    var onLoad = composerImpl.L()
                    if (invalid || onLoad === empty) {
                        // Only a load callback is supplied, built from io.ktor.http.cio.d_2 with
                        // the view model and 10. It is rebuilt when the view model check reports a
                        // change.
                        onLoad = io.ktor.http.cio.d_2(viewModel, 10)
                        composerImpl.i0(onLoad)
                    }
                    // Passes null for the empty message, the empty image and refresh, so this list
                    // gets no refresh action from here.
                    ListViews.PagingList(
                        modifier, listState, effects, false, null, null, null, itemContent, null,
                        onLoad as Function1<Any?, Any?>, composerImpl, 0, 6136
                    )
                } else {
                    composerImpl.R()
                }
                Unit
            }
            13 -> {
                // Footer loader for a paging list. captured holds the list model and payload holds
                // a Boolean state.
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // The indicator shows only when all three hold: loading is true, data is not
                    // empty, and payload's Boolean is false. Example: loading with 0 items shows
                    // nothing, and loading with 5 items and false shows the indicator.
                    val listModel: State<*> = captured as StateHolder<*>
                    // Show the paging indicator while more items load
                    if ((listModel.value as BaseListUIModel<*>).loading &&
                        !(listModel.value as BaseListUIModel<*>).data.isEmpty() &&
                        !((payload as State<*>).value as Boolean)
                    ) {
                        composerImpl.X(-2020614607)
                        // Surrounded by 20 with size 35. Its colour is the primary colour of the
                        // ColorPalette read through k.
                        Loaders.LoadingIndicator(
                            androidx.compose.foundation.layout.s_2.f(
                                androidx.compose.foundation.layout.c_2.m(baseModifier, 20f), 35f
                            ),
                            3, (composerImpl.k(androidx.compose.material3.l_2.a) as ColorPalette).primary, null,
                            composerImpl, 54, 8
                        )
                    } else {
                        composerImpl.X(1762046541)
                    }
                    // Closes whichever of the two groups opened just above.
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                Unit
            }
            14 -> {
                // A horizontally centred lazy column. captured is the item list and payload is the
                // per-item content.
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    val modifier = BaseModifier
                    val horizontal = Alignments.CenterHorizontally
                    val items = captured as List<*>
                    val itemsChanged = composerImpl.i(items)
                    val itemContent = payload as androidx.compose.runtime.internal.a_2
                    // The content lambda is rebuilt when the list or the item content reports a
                    // change. ListContentLambda selector 1 binds both of them.
                    val invalid = itemsChanged or composerImpl.g(itemContent)
                    var content = composerImpl.L()
                    if (invalid || content === empty) {
                        content = ListContentLambda(items, itemContent, 1)
                        composerImpl.i0(content)
                    }
                    // Only the base modifier, the centring and the content lambda are passed;
                    // every other slot is null or false.
                    androidx.compose.foundation.lazy.a_2.a(
                        modifier, null, null, false, null, horizontal, null, false, null,
                        content as Function1<Any?, Any?>, composerImpl, 196614, 478
                    )
                } else {
                    composerImpl.R()
                }
                Unit
            }
            else -> {
                // Fallback for every caseIndex outside 0..14. It shows a clickable link icon for a
                // community.
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.d_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    val community = captured as CommunityDetailsUI
                    // An empty link string skips the icon and only opens and closes an empty
                    // group, so no click target is added.
                    if (community.link.length > 0) {
                        composerImpl.X(-903291327)
                        // Starts from the auto-mirrored base and puts 10 at the top and 8 as the
                        // first amount, with size 25.
                        val modifier = androidx.compose.foundation.layout.s_2.n(
                            androidx.compose.foundation.layout.c_2.o(
                                androidx.compose.foundation.layout.c_2.q(
                                    ResourceImages.autoMirrored(baseModifier), 0f, 10f, 0f, 0f, 13
                                ),
                                8f, 0f, 2
                            ),
                            25f
                        )
                        val communityChanged = composerImpl.i(community)
                        val viewModel = payload as SharedViewModel
                        val invalid = communityChanged or composerImpl.i(viewModel)
                        var onClick = composerImpl.L()
                        if (invalid || onClick === empty) {
                            // LinkLambda selector 6 binds the community and the shared view model.
                            // It is rebuilt when either check reports a change.
                            onClick = LinkLambda(6, community, viewModel)
                            composerImpl.i0(onClick)
                        }
                        // The link drawable is scaled with Fit, and the whole sized box is the
                        // click target.
                        ResourceImages.ResourceImage(
                            ClickModifiers.clickable(modifier, true, onClick as Function0<Any?>),
                            ExtraDrawables.linkIcon.value as DrawableResource, ContentScales.Fit, null, null,
                            composerImpl, 384, 24
                        )
                    } else {
                        composerImpl.X(-927931801)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                Unit
            }
        }
    }
}
