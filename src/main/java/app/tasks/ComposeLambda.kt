/*
 * Renders one of many screens or screen fragments from a single two-argument function object,
 * choosing the content by the integer branch fixed at construction. Each constructor stores five
 * captured values in capture0 through capture4 and either sets branch to a constant (18, 2, 0 or
 * 12) or copies the value the caller passes. invoke casts p1 to the composer and p2 to the change
 * mask, then casts the captures back to the types the chosen branch expects. Some branches forward
 * the captures straight to a screen function; the others lay out nodes, top bars and lists inline.
 * In the inline branches, each callback is reused from an earlier pass unless one of its change
 * checks reports true or the slot read returns the empty sentinel, in which case a new one is
 * built.
 */
package app.tasks

import U.e0_2
import X.L_2
import X.n0_2
import androidx.compose.material3.g0_2
import androidx.compose.material3.h0_2
import androidx.compose.material3.j0_2
import androidx.compose.material3.o0_2
import app.actions.ComposableLambdaSwitch
import app.actions.InvokeAction
import app.chat.ChatFragmentKt
import app.community.model2.ProviderFactory
import com.soldenor.PlatformAndroidKt
import app.gallery.ui.FilterChangeHandler
import app.gallery.ui.GalleryItemContent
import app.gallery.ui.GalleryScreenKt
import app.gallery.ui.RefreshLambda
import app.handlers.ViewModelStateAction
import app.header.HeaderCallback
import app.model.serialization.CreatedByMeFilter
import app.ui.lambdas.ComposeLambdaSwitch
import app.navigation.ViewModelAction
import app.report.ui3.TaltaTraKt
import app.reports.ReportConfirmAction
import app.reports.ReportMediaAction
import app.ui.dialogs.DialogsKt
import app.ui.menu.MenuRowKt
import app.ui.search.SearchFieldContent
import app.ui.theme.AppColors
import app.ui.util.UiHelpers
import org.jetbrains.compose.resources.DrawableResource
import app.ui.util2.MenuIcons
import app.ui.util2.OptionIcons
import com.soldenor.Dimens
import com.soldenor.cloudmessaging.presentation.viewmodel.CloudMessagingViewModel
import com.soldenor.core.data.local.LocalStorage
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.PagedGridKt
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBarComposeKt
import com.soldenor.modules.base.presentation.uimodel.view.ui.BoxedAction
import com.soldenor.modules.base.presentation.view.ui.CheckBoxKt
import com.soldenor.modules.base.presentation.viewmodel.CommonViewModel
import com.soldenor.modules.base.presentation.viewmodel.SharedViewModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.gallery.base.presentation.view.ui.MediaGalleryKt
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.home.parent.presentation.view.fragment.HomeFeedKt
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.view.AddEditPostFragmentNewKt
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportFormViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreenKt
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import com.soldenor.modules.stories.presentation.view.ui.StoryViewerKt
import com.soldenor.modules.timetable.presentation.uimodel.DayUI
import com.soldenor.modules.timetable.presentation.viewmodel.TimetableViewModel
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.view.UserManagementScreens
import stories.StoryViewModel
import theme.LocalizedStrings

/**
 * Composable content shared by several screens: [branch] selects the content to render,
 * the captures hold the values it was created with.
 */
class ComposeLambda : (Any?, Any?) -> Unit {
    /**
     * Selects the case in invoke. Four constructors fix it, to 18, 2, 0 or 12, and the others copy
     * it from the caller. Any value without its own case, including 18, reaches the final else
     * branch, which shows ChatScreen.
     */
    val branch: Int
    /**
     * The five captures are untyped, so each branch casts them back when it uses them. A capture
     * whose runtime type does not fit the chosen branch's cast fails with an exception when invoke
     * runs, not when the object is constructed.
     */
    val capture0: Any?
    val capture1: Any?
    val capture2: Any?
    val capture4: Any?
    val capture3: Any?

    constructor(
        capture0: a3.z_2,
        capture1: LocalStorage,
        capture2: CloudMessagingViewModel,
        capture4: () -> Unit,
        capture3: (Any?) -> Unit,
        flags: Int,
    ) {
        // Fixed at 18, which has no case of its own, so invoke falls through to the else branch.
        // There capture0, capture1 and capture2 become the first three ChatScreen arguments,
        // followed by capture4 and then capture3, which matches the parameter order of this
        // constructor.
        branch = 18
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture4 = capture4
        this.capture3 = capture3
    }

    /**
     * Pairs with branch 2. The view model feeds the media gallery and every callback built there,
     * and the String is the report id that keys onLoad and onSubmit. capture2 is the result
     * callback handed to the submit action, capture4 is the completion callback for the confirm
     * dialog, and capture3 is the state whose value is read as a BaseUIModel.
     */
    constructor(
        capture0: ReportDetailsViewModel,
        capture1: String,
        capture2: (Any?) -> Unit,
        capture4: () -> Unit,
        capture3: L_2,
    ) {
        branch = 2
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture4 = capture4
        this.capture3 = capture3
    }

    /**
     * Pairs with branch 0. Parameters are stored by name, so the third argument lands in capture3
     * and the fourth in capture2. This is the same order in which SignInSocialContent receives
     * them back, so the signature and that call must change together.
     */
    constructor(
        capture0: SignInSocialParam,
        capture1: (Any?, Any?) -> Unit,
        capture3: (Any?, Any?, Any?) -> Unit,
        capture2: (Any?, Any?) -> Unit,
        capture4: () -> Unit,
        flags: Int,
    ) {
        branch = 0
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture3 = capture3
        this.capture2 = capture2
        this.capture4 = capture4
    }

    /**
     * Pairs with branch 12. capture0 is the modifier of the column. capture4, capture1, capture2
     * and capture3 become the click handlers of the first through fourth option rows, in the same
     * order as the parameters here.
     */
    constructor(
        capture0: i0.o_2,
        capture4: () -> Unit,
        capture1: () -> Unit,
        capture2: () -> Unit,
        capture3: () -> Unit,
    ) {
        branch = 12
        this.capture0 = capture0
        this.capture4 = capture4
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
    }

    /**
     * Branch-taking constructor in which capture3 is an L_2 and capture4 a no-argument function.
     * Branches 2, 8, 13 and 17 read those two captures in exactly that shape. Nothing here checks
     * that the given branch matches the captured types.
     */
    constructor(
        capture4: () -> Unit,
        capture0: Any?,
        capture1: Any?,
        capture2: Any?,
        capture3: L_2,
        branch: Int,
    ) {
        this.branch = branch
        this.capture4 = capture4
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
    }

    /**
     * Branch-taking constructor in which capture4 and capture2 are no-argument functions and
     * capture3 is any function. Branches 9, 11 and 14 read capture4 and capture2 as no-argument
     * callbacks and cast capture3 to their own function type.
     */
    constructor(
        capture0: Any?,
        capture1: Any?,
        capture4: () -> Unit,
        capture2: () -> Unit,
        capture3: Function<*>,
        flags: Int,
        branch: Int,
    ) {
        this.branch = branch
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture4 = capture4
        this.capture2 = capture2
        this.capture3 = capture3
    }

    /**
     * Branch-taking constructor whose capture4 is any function. Branches 5, 6 and 15 read capture4
     * as a one-argument callback, while branch 16 reads it as a no-argument callback.
     */
    constructor(
        capture0: Any?,
        capture1: Any?,
        capture2: Any?,
        capture3: Any?,
        capture4: Function<*>,
        flags: Int,
        branch: Int,
    ) {
        this.branch = branch
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
        this.capture4 = capture4
    }

    /**
     * Branch-taking constructor whose capture4 is an n0_2. Branch 4 reads capture4 that way when
     * it builds its grid item content.
     */
    constructor(
        capture0: Any?,
        capture1: Any?,
        capture2: Any?,
        capture3: Any?,
        capture4: n0_2,
        branch: Int,
    ) {
        this.branch = branch
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
        this.capture4 = capture4
    }

    /**
     * Each branch that only forwards captures passes the result of X.b_2.r, built from a
     * branch-specific constant, as its last argument and ignores changed. The inline branches
     * first test changed and call R() instead when the test fails. A p2 that is not an Int fails
     * the cast before any branch runs.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as X.h_2
        // The low two bits of changed drive the test used by the inline branches. (changed and 3)
        // != 2 is false only when those bits are exactly 2: masks 0, 1 and 3 give true, while 2, 6
        // and 10 give false. The first argument, changed and 1, is 1 only for odd masks.
        val changed = p2 as Int
        val rectangleShape = graphics.J_2.a
        // This is the starting modifier that branches 7, 8, 10, 12, 13 and 17 chain size, padding
        // or background onto. rectangleShape above is the background shape used by branches 8, 13
        // and 17.
        val modifier = i0.l_2.a
        // Sentinel returned for a remembered slot that holds no value yet
        val empty = X.g_2.a
        when (branch) {
            // Forwards the sign-in captures unchanged. changed is not used; the last argument is
            // the result of X.b_2.r(1).
            0 -> {
                val flags = X.b_2.r(1)
                UserManagementScreens.SignInSocialContent(
                    capture0 as SignInSocialParam,
                    capture1 as (Any?, Any?) -> Unit,
                    capture3 as (Any?, Any?, Any?) -> Unit,
                    capture2 as (Any?, Any?) -> Unit,
                    capture4 as () -> Unit,
                    composer,
                    flags,
                )
            }

            // Emits one row per element of the list in capture0 through the composable held in
            // capture1. Each row receives its element, whether it is selected, and a click
            // callback bound to its index.
            1 -> {
                val impl = composer as androidx.compose.runtime.d_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    (capture0 as List<*>).forEachIndexed { index, item ->
                        val selectedState = capture4 as L_2
                        // The state is read anew for every row. A null value leaves every row
                        // unselected, and an index beyond the list matches no row. With value 2
                        // and four items, only the third row gets isSelected true.
                        val selectedIndex = selectedState.value as Int?
                        val isSelected = selectedIndex != null && index == selectedIndex
                        val scope = capture2 as ub.A_2
                        val listState = capture3 as androidx.compose.foundation.lazy.e_2
                        // All four checks are joined with or rather than ||, so every one is
                        // evaluated on every row. The click callback is rebuilt when any check
                        // reports true or when the slot read returns the empty sentinel; otherwise
                        // the BoxedAction stored for this row is reused.
                        val invalid = impl.h(true) or impl.e(index) or impl.i(scope) or impl.g(listState)
                        var onClick = impl.L()
                        if (invalid || onClick === empty) {
                            // BoxedAction receives the row index, the scope, the selection state
                            // and the list state. It is rebuilt whenever the row index check
                            // reports a change.
                            onClick = BoxedAction(index, scope, selectedState, listState)
                            impl.i0(onClick)
                        }
                        (capture1 as androidx.compose.runtime.internal.a_2).invoke(
                            item,
                            isSelected,
                            onClick as () -> Unit,
                            impl,
                            0,
                        )
                    }
                } else {
                    // Reached when the mask test fails, for example when changed is 2. No rows are
                    // emitted on this pass.
                    impl.R()
                }
            }

            // Report details: a box node sized by fillMaxSize, holding the media gallery, an error
            // handler and, on success, a confirmation dialog.
            2 -> {
                val impl = composer as androidx.compose.runtime.d_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    val fillMaxSize = androidx.compose.foundation.layout.s_2.c
                    val measurePolicy = androidx.compose.foundation.layout.f_2.d(i0.c_2.j, false)
                    // Emit the box node that holds the content below
                    val keyHash = impl.P_2
                    val localMap = impl.m()
                    val nodeModifier = androidx.compose.ui.b_2.c(impl, fillMaxSize)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    impl.b0()
                    // impl.O chooses between two setups: when it is true the node is created
                    // through nodeFactory, otherwise l0() is called. The four X.b_2.p setters
                    // below run on both paths.
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.f, measurePolicy)
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    // The key hash is passed to a3.c_2.w when impl.O is true or when the value
                    // read by L() differs from keyHash; otherwise this step is skipped.
                    if (impl.O || impl.L() != keyHash) {
                        a3.c_2.w(keyHash, impl, keyHash, setKeyHash)
                    }
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.d, nodeModifier)
                    // Every gallery callback below is built from this view model, so each of their
                    // change checks includes impl.i(viewModel).
                    val viewModel = capture0 as ReportDetailsViewModel
                    val media = viewModel.mediaItems()
                    val sourceType = MediaSourceType.CHILD
                    // The first and second callbacks use identical checks and differ only in the
                    // ReportMediaAction code, 0 and then 1. The third callback, further down, uses
                    // code 2.
                    val firstChanged = impl.i(viewModel)
                    var firstCallback = impl.L()
                    if (firstChanged || firstCallback === empty) {
                        firstCallback = ReportMediaAction(viewModel, 0)
                        impl.i0(firstCallback)
                    }
                    val secondChanged = impl.i(viewModel)
                    var secondCallback = impl.L()
                    if (secondChanged || secondCallback === empty) {
                        secondCallback = ReportMediaAction(viewModel, 1)
                        impl.i0(secondCallback)
                    }
                    val reportId = capture1 as String
                    // onLoad depends on both the view model and the report id. It is rebuilt as a
                    // ViewModelAction with code 12 when either check reports true, for example
                    // when the report id changes.
                    val loadChanged = impl.i(viewModel) or impl.g(reportId)
                    var onLoad = impl.L()
                    if (loadChanged || onLoad === empty) {
                        onLoad = ViewModelAction(12, viewModel, reportId)
                        impl.i0(onLoad)
                    }
                    // This callback has no inputs, so it is built only when the slot read returns
                    // the empty sentinel. After that, the same ProviderFactory(22) instance is
                    // kept.
                    var constantAction = impl.L()
                    if (constantAction === empty) {
                        constantAction = ProviderFactory(22)
                        impl.i0(constantAction)
                    }
                    val onResult = capture2 as (Any?) -> Unit
                    // onSubmit has three inputs and is rebuilt when the check on the view model,
                    // the report id or the result callback reports true. The new
                    // ComposeLambdaSwitch carries all three with code 8.
                    val submitChanged = impl.i(viewModel) or impl.g(reportId) or impl.g(onResult)
                    var onSubmit = impl.L()
                    if (submitChanged || onSubmit === empty) {
                        onSubmit = ComposeLambdaSwitch(viewModel, reportId, onResult, 8)
                        impl.i0(onSubmit)
                    }
                    val thirdChanged = impl.i(viewModel)
                    var thirdCallback = impl.L()
                    if (thirdChanged || thirdCallback === empty) {
                        thirdCallback = ReportMediaAction(viewModel, 2)
                        impl.i0(thirdCallback)
                    }
                    // The gallery receives the six callbacks in the order first, second, onLoad,
                    // constantAction, onSubmit, third. The source is fixed to CHILD, and the
                    // remaining options are passed as constants.
                    MediaGalleryKt.MediaGallery(
                        null,
                        media,
                        false,
                        false,
                        false,
                        null,
                        true,
                        sourceType,
                        firstCallback as (Any?) -> Unit,
                        secondCallback as (Any?) -> Unit,
                        onLoad as () -> Unit,
                        constantAction as () -> Unit,
                        onSubmit as (Any?, Any?) -> Unit,
                        thirdCallback as (Any?) -> Unit,
                        null,
                        impl,
                        14156160,
                        48,
                        16441,
                    )
                    // The value of capture3 is read as a BaseUIModel three times on this pass. Its
                    // error goes to ErrorHandler, and its success flag and data decide whether the
                    // dialog appears.
                    val resultState = capture3 as L_2
                    CheckBoxKt.ErrorHandler(
                        fillMaxSize,
                        false,
                        false,
                        null,
                        null,
                        (resultState.value as BaseUIModel<*>).error,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        impl,
                        6,
                        0,
                        32734,
                    )
                    // The && evaluates the data cast only when isSuccess is true, so a failed
                    // result never has its data cast to Boolean. A success whose data is false
                    // takes the else path, just as an unsuccessful result does.
                    if ((resultState.value as BaseUIModel<*>).isSuccess &&
                        (resultState.value as BaseUIModel<*>).data as Boolean
                    ) {
                        // The two paths call X with different keys, -535418304 here and -538870743
                        // in the else branch, and both continue to the shared p(false) after the
                        // if.
                        impl.X(-535418304)
                        val message = LocalizedStrings.current.reportSuccessMessage
                        val onDone = capture4 as () -> Unit
                        val confirmChanged = impl.i(viewModel) or impl.g(onDone)
                        var onConfirm = impl.L()
                        if (confirmChanged || onConfirm === empty) {
                            // The confirm action is rebuilt when the check on the view model or
                            // the completion callback from capture4 reports true. It receives
                            // both, with code 0.
                            onConfirm = ReportConfirmAction(viewModel, onDone, 0)
                            impl.i0(onConfirm)
                        }
                        DialogsKt.MessageDialog(
                            message,
                            null,
                            null,
                            null,
                            false,
                            onConfirm as () -> Unit,
                            null,
                            null,
                            impl,
                            0,
                            222,
                        )
                    } else {
                        impl.X(-538870743)
                    }
                    // p(false) follows the X-keyed if/else, and p(true) comes last, after the box
                    // node set up with b0(). Branches 8, 12 and 17 end their column nodes with the
                    // same p(true).
                    impl.p(false)
                    impl.p(true)
                } else {
                    impl.R()
                }
            }

            // Passes capture4 as the third TitleTopBar argument and capture2 as the fourth, so the
            // argument order differs from the field numbering.
            3 -> {
                val flags = X.b_2.r(7)
                CheckBoxKt.TitleTopBar(
                    capture0 as i0.o_2,
                    capture1 as String,
                    capture4 as () -> Unit,
                    capture2 as () -> Unit,
                    capture3 as androidx.compose.runtime.internal.a_2,
                    composer,
                    flags,
                )
            }

            // Gallery as a paged grid, with padding, an empty-state text and icon, and page and
            // refresh handlers bound to the view model and two states.
            4 -> {
                val impl = composer as androidx.compose.runtime.d_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    // Starts from s_2.c rather than from modifier, and applies 10f and 0.0f
                    // through c_2.o with mask 2.
                    val paddedModifier = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.s_2.c,
                        10f,
                        0.0f,
                        2,
                    )
                    val viewModel = capture0 as GalleryViewModel
                    val mediaList = viewModel.mediaList
                    val pagingFlow = viewModel.pagingFlow
                    val emptyText = LocalizedStrings.current.galleryEmptyText
                    val emptyIcon = DrawableResource.galleryEmptyIcon.value as tc.b_2
                    // The item content is created through f0.g_2.d with a fixed key. It wraps a
                    // GalleryItemContent that holds the click callback from capture3 and the n0_2
                    // from capture4.
                    val itemContent = f0.g_2.d(
                        2063055770,
                        GalleryItemContent(capture3 as (Any?) -> Unit, capture4 as n0_2, 1),
                        impl,
                    )
                    val firstState = capture1 as L_2
                    val secondState = capture2 as L_2
                    // onPage and onRefresh use the same three checks in the same order:
                    // firstState, viewModel, secondState. Each is rebuilt when any of them reports
                    // true and is otherwise reused.
                    val pageChanged = impl.g(firstState) or impl.i(viewModel) or impl.g(secondState)
                    var onPage = impl.L()
                    if (pageChanged || onPage === empty) {
                        onPage = FilterChangeHandler(viewModel, firstState, secondState, 1)
                        impl.i0(onPage)
                    }
                    val refreshChanged = impl.g(firstState) or impl.i(viewModel) or impl.g(secondState)
                    var onRefresh = impl.L()
                    if (refreshChanged || onRefresh === empty) {
                        onRefresh = RefreshLambda(viewModel, firstState, secondState, 1)
                        impl.i0(onRefresh)
                    }
                    // mediaList and pagingFlow are read from the view model on every pass and
                    // handed to the grid without any check.
                    PagedGridKt.PagedGrid(
                        paddedModifier,
                        mediaList,
                        pagingFlow,
                        itemContent,
                        false,
                        emptyText,
                        emptyIcon,
                        0.0f,
                        null,
                        onPage as (Any?) -> Unit,
                        onRefresh as () -> Unit,
                        impl,
                        12610566,
                        768,
                    )
                } else {
                    // Mask test failed; no grid is emitted on this pass.
                    impl.R()
                }
            }

            // Forwards five captures to GalleryScreen in field order with X.b_2.r(3073) as the
            // last argument. changed is unused here, as in the other forwarding branches 0, 3, 6,
            // 9, 11, 14, 15, 16 and else.
            5 -> {
                val flags = X.b_2.r(3073)
                GalleryScreenKt.GalleryScreen(
                    capture0 as CloudMessagingViewModel,
                    capture1 as GalleryViewModel,
                    capture2 as SharedViewModel,
                    capture3 as UserType,
                    capture4 as (Any?) -> Unit,
                    composer,
                    flags,
                )
            }

            // Add or edit post screen: post parameters, its view model, the shared and common view
            // models, and the one-argument callback from capture4.
            6 -> {
                val flags = X.b_2.r(1)
                AddEditPostFragmentNewKt.AddEditPostScreen(
                    capture0 as PostParam,
                    capture1 as AddEditPostViewModel,
                    capture2 as SharedViewModel,
                    capture3 as CommonViewModel,
                    capture4 as (Any?) -> Unit,
                    composer,
                    flags,
                )
            }

            // Top bar for the post editor, whose title and submit action follow the post held in
            // capture1.
            7 -> {
                val impl = composer as androidx.compose.runtime.d_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    val topBarModifier = androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.layout.s_2.d(modifier, 1.0f),
                        0.0f,
                        Dimens.topBarPadding,
                        0.0f,
                        0.0f,
                        13,
                    )
                    val postState = capture1 as L_2
                    val id = (postState.value as PostParam).id
                    // The title is editPost only for a non-null, non-empty id. An id of null or ""
                    // gives addPost, and an id of "42" gives editPost.
                    val title = if (id != null && id.length != 0) {
                        LocalizedStrings.current.editPost
                    } else {
                        LocalizedStrings.current.addPost
                    }
                    val onNavigate = capture0 as (Any?) -> Unit
                    // The back handler depends only on onNavigate and wraps it in a MoreLambda
                    // with code 11.
                    val navigateChanged = impl.g(onNavigate)
                    var onBack = impl.L()
                    if (navigateChanged || onBack === empty) {
                        onBack = MoreLambda(11, onNavigate)
                        impl.i0(onBack)
                    }
                    val viewModel = capture2 as AddEditPostViewModel
                    // onSubmit is rebuilt when the check on the post state or the view model
                    // reports true. It is a TextFieldLambda that also receives the n0_2 from
                    // capture3 and the L_2 from capture4.
                    val submitChanged = impl.g(postState) or impl.i(viewModel)
                    var onSubmit = impl.L()
                    if (submitChanged || onSubmit === empty) {
                        onSubmit = TextFieldLambda(capture3 as n0_2, postState, viewModel, capture4 as L_2)
                        impl.i0(onSubmit)
                    }
                    CheckBoxKt.TitleTopBar(topBarModifier, title, onBack as () -> Unit, onSubmit as () -> Unit, null, impl, 6)
                } else {
                    impl.R()
                }
            }

            // Community screen: a full-size column with the screen background, holding an action
            // top bar and the home feed.
            8 -> {
                val impl = composer as androidx.compose.runtime.d_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    val fillMaxSize = androidx.compose.foundation.layout.s_2.c
                    val backgroundModifier = androidx.compose.foundation.d_2.d(
                        fillMaxSize,
                        AppColors.screenBackground,
                        rectangleShape,
                    )
                    val measurePolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, impl, 0)
                    // Emit the column node that holds the content below
                    val keyHash = impl.P_2
                    val localMap = impl.m()
                    // The node modifier wraps backgroundModifier, so the column both fills the
                    // screen and paints AppColors.screenBackground behind the bar and the feed.
                    val nodeModifier = androidx.compose.ui.b_2.c(impl, backgroundModifier)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.f, measurePolicy)
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (impl.O || impl.L() != keyHash) {
                        a3.c_2.w(keyHash, impl, keyHash, setKeyHash)
                    }
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.d, nodeModifier)
                    val topBarModifier = androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.d_2.d(modifier, AppColors.topBarBackground, rectangleShape),
                        0.0f,
                        Dimens.topBarPadding,
                        0.0f,
                        0.0f,
                        13,
                    )
                    val title = LocalizedStrings.current.community
                    // The flag passed to ActionTopBar is true when the CommunityUI held in
                    // capture3 is not empty, and false when it is empty.
                    val hasCommunity = !((capture3 as L_2).value as CommunityUI).isEmpty()
                    val onAction = capture0 as () -> Unit
                    // capture4 is the fourth argument and capture0 the sixth. Both are no-argument
                    // functions, so swapping them would not fail any cast but would wire the wrong
                    // actions.
                    CheckBoxKt.ActionTopBar(
                        topBarModifier,
                        title,
                        hasCommunity,
                        capture4 as () -> Unit,
                        null,
                        onAction,
                        impl,
                        6,
                        16,
                    )
                    // The feed uses CreatedByMeFilter.DEFAULT and fixed options. capture1 supplies
                    // the PostsViewModel, and capture2 supplies the callback for post clicks.
                    val filter = CreatedByMeFilter.DEFAULT
                    val onPostClick = capture2 as (Any?) -> Unit
                    HomeFeedKt.HomeFeed(
                        fillMaxSize,
                        capture1 as PostsViewModel,
                        0L,
                        filter,
                        false,
                        false,
                        false,
                        null,
                        false,
                        false,
                        onPostClick,
                        impl,
                        805309446,
                        0,
                        500,
                    )
                    // Reached after both the top bar and the feed have been emitted inside the
                    // column set up with b0().
                    impl.p(true)
                } else {
                    impl.R()
                }
            }

            // Event details: the String from capture0, the one-argument callback from capture1,
            // and three no-argument callbacks from capture4, capture2 and capture3, in that order.
            9 -> {
                val flags = X.b_2.r(1)
                EventDetailsScreenKt.EventDetailsScreen(
                    capture0 as String,
                    capture1 as (Any?) -> Unit,
                    capture4 as () -> Unit,
                    capture2 as () -> Unit,
                    capture3 as () -> Unit,
                    composer,
                    flags,
                )
            }

            // Header that switches between a search field and a title text, depending on the
            // Boolean held in capture2.
            10 -> {
                val impl = composer as androidx.compose.runtime.d_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    // When the flag is true the search field is shown; when it is false, the title
                    // text is shown. Each path calls X with its own key and ends with its own
                    // p(false).
                    if ((capture2 as L_2).value as Boolean) {
                        impl.X(-1101746614)
                        // The field's modifier combines modifier with the focus object from
                        // capture0 through a_2.h.
                        val focusModifier = androidx.compose.ui.focus.a_2.h(
                            modifier,
                            capture0 as androidx.compose.ui.focus.e_2,
                        )
                        val queryState = capture3 as L_2
                        val query = queryState.value as String
                        val transparent = p0.p_2.h
                        // The colors pass p0.p_2.h in six of the eleven slots and 0L in the other
                        // five.
                        val colors = g0_2.c(
                            0L,
                            0L,
                            transparent,
                            transparent,
                            transparent,
                            0L,
                            transparent,
                            transparent,
                            transparent,
                            0L,
                            0L,
                            impl,
                            2147469199,
                        )
                        val textStyle = (impl.k(o0_2.a) as e0_2).m
                        val items = capture1 as List<*>
                        // The query handler is rebuilt only when the items check reports true or
                        // the slot read returns the empty sentinel; a new query text alone leaves
                        // the stored handler in place.
                        val itemsChanged = impl.i(items)
                        var onQueryChange = impl.L()
                        if (itemsChanged || onQueryChange === empty) {
                            // SearchQueryChange receives the item list, the query state, the
                            // second state from capture4, and code 9.
                            onQueryChange = SearchQueryChange(items, queryState, capture4 as L_2, 9)
                            impl.i0(onQueryChange)
                        }
                        // The field shows the current query value, reports edits through
                        // onQueryChange, and takes its label from SearchFieldContent.
                        h0_2.a(
                            query,
                            onQueryChange as (Any?) -> Unit,
                            focusModifier,
                            false,
                            false,
                            textStyle,
                            SearchFieldContent.label,
                            null,
                            null,
                            null,
                            false,
                            0,
                            0,
                            null,
                            colors,
                            impl,
                            12582912,
                            0,
                            4194136,
                        )
                        impl.p(false)
                    } else {
                        impl.X(-1100145588)
                        // The title text uses the modifier from c_2.k(0.0f, -2f, 1) and a color
                        // read through impl.k from material3's l_2.a.
                        val textModifier = androidx.compose.foundation.layout.c_2.k(0.0f, -2f, 1)
                        val title = LocalizedStrings.current.searchTitle
                        val textStyle = (impl.k(o0_2.a) as e0_2).h
                        j0_2.b(
                            title,
                            textModifier,
                            (impl.k(androidx.compose.material3.l_2.a) as U.k_2).q,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            textStyle,
                            impl,
                            48,
                            0,
                            65528,
                        )
                        impl.p(false)
                    }
                } else {
                    impl.R()
                }
            }

            // Profile screen: the view model and modifier, then capture4 and capture2 as
            // no-argument callbacks and capture3 as the one-argument callback.
            11 -> {
                val flags = X.b_2.r(3073)
                ChildProfileComposablesKt.ChildProfileScreen(
                    capture0 as ProfileViewModel,
                    capture1 as i0.o_2,
                    capture4 as () -> Unit,
                    capture2 as () -> Unit,
                    capture3 as (Any?) -> Unit,
                    composer,
                    flags,
                )
            }

            // Column of four clickable menu rows, whose handlers come from capture4, capture1,
            // capture2 and capture3 in that order.
            12 -> {
                val impl = composer as androidx.compose.runtime.d_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, impl, 0)
                    // Emit the column node that holds the option rows
                    val keyHash = impl.P_2
                    val localMap = impl.m()
                    val nodeModifier = androidx.compose.ui.b_2.c(impl, capture0 as i0.o_2)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.f, measurePolicy)
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (impl.O || impl.L() != keyHash) {
                        a3.c_2.w(keyHash, impl, keyHash, setKeyHash)
                    }
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.d, nodeModifier)
                    val fullWidth = androidx.compose.foundation.layout.s_2.d(modifier, 1.0f)
                    // All four rows share this padding and are built the same way; only the
                    // callback, the InvokeAction code (8, 9, 10, 11), the title and the icon
                    // differ.
                    val rowPadding = 8f
                    val firstRowModifier = androidx.compose.foundation.layout.c_2.o(fullWidth, 0.0f, rowPadding, 1)
                    val onFirstOption = capture4 as () -> Unit
                    // Each click wrapper depends only on its own callback. Replacing one callback
                    // rebuilds that row's InvokeAction and leaves the stored wrappers of the other
                    // three rows in place.
                    val firstChanged = impl.g(onFirstOption)
                    var firstClick = impl.L()
                    if (firstChanged || firstClick === empty) {
                        firstClick = InvokeAction(onFirstOption, 8)
                        impl.i0(firstClick)
                    }
                    // clickable receives the padded full-width modifier, true, and the stored
                    // wrapper, so the whole row width carries the click.
                    MenuRowKt.MenuRow(
                        PlatformAndroidKt.clickable(firstRowModifier, true, firstClick as () -> Unit),
                        LocalizedStrings.current.firstOptionTitle,
                        MenuIcons.firstOptionIcon.value as tc.b_2,
                        null,
                        impl,
                        0,
                    )
                    val secondRowModifier = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.s_2.d(modifier, 1.0f),
                        0.0f,
                        rowPadding,
                        1,
                    )
                    val onSecondOption = capture1 as () -> Unit
                    val secondChanged = impl.g(onSecondOption)
                    var secondClick = impl.L()
                    if (secondChanged || secondClick === empty) {
                        secondClick = InvokeAction(onSecondOption, 9)
                        impl.i0(secondClick)
                    }
                    MenuRowKt.MenuRow(
                        PlatformAndroidKt.clickable(secondRowModifier, true, secondClick as () -> Unit),
                        LocalizedStrings.current.secondOptionTitle,
                        OptionIcons.secondOptionIcon.value as tc.b_2,
                        null,
                        impl,
                        0,
                    )
                    val thirdRowModifier = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.s_2.d(modifier, 1.0f),
                        0.0f,
                        rowPadding,
                        1,
                    )
                    val onThirdOption = capture2 as () -> Unit
                    val thirdChanged = impl.g(onThirdOption)
                    var thirdClick = impl.L()
                    if (thirdChanged || thirdClick === empty) {
                        thirdClick = InvokeAction(onThirdOption, 10)
                        impl.i0(thirdClick)
                    }
                    MenuRowKt.MenuRow(
                        PlatformAndroidKt.clickable(thirdRowModifier, true, thirdClick as () -> Unit),
                        LocalizedStrings.current.thirdOptionTitle,
                        DrawableResource.thirdOptionIcon.value as tc.b_2,
                        null,
                        impl,
                        0,
                    )
                    val fourthRowModifier = androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.s_2.d(modifier, 1.0f),
                        0.0f,
                        rowPadding,
                        1,
                    )
                    val onFourthOption = capture3 as () -> Unit
                    val fourthChanged = impl.g(onFourthOption)
                    var fourthClick = impl.L()
                    if (fourthChanged || fourthClick === empty) {
                        fourthClick = InvokeAction(onFourthOption, 11)
                        impl.i0(fourthClick)
                    }
                    MenuRowKt.MenuRow(
                        PlatformAndroidKt.clickable(fourthRowModifier, true, fourthClick as () -> Unit),
                        LocalizedStrings.current.fourthOptionTitle,
                        DrawableResource.fourthOptionIcon.value as tc.b_2,
                        null,
                        impl,
                        0,
                    )
                    // Reached after the fourth row; the column set up with b0() holds exactly
                    // these four rows.
                    impl.p(true)
                } else {
                    impl.R()
                }
            }

            // Chat header, shown only while the Boolean in capture2 is false. When it is true,
            // only the X call and the p(false) after it run, and no top bar appears.
            13 -> {
                val impl = composer as androidx.compose.runtime.d_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    if (!((capture2 as n0_2).value as Boolean)) {
                        impl.X(-1072572699)
                        val topBarModifier = androidx.compose.foundation.layout.c_2.q(
                            androidx.compose.foundation.d_2.d(modifier, AppColors.topBarBackground, rectangleShape),
                            0.0f,
                            Dimens.topBarPadding,
                            0.0f,
                            0.0f,
                            13,
                        )
                        val chatState = capture1 as L_2
                        // Both fields come from the data of the chat state's BaseUIModel, which is
                        // cast to ChatUIModel. The state must already hold chat data whenever the
                        // header is shown.
                        val userImage = ((chatState.value as BaseUIModel<*>).data as ChatUIModel).userImage
                        val userName = ((chatState.value as BaseUIModel<*>).data as ChatUIModel).userName
                        // An empty user name falls back to defaultUserName: "" shows the default,
                        // while "abc" is shown as it is.
                        val title = if (userName.length == 0) LocalizedStrings.current.defaultUserName else userName
                        val onBack = capture4 as () -> Unit
                        val backChanged = impl.g(onBack)
                        val navController = capture0 as a3.z_2
                        // The header action is rebuilt when the check on the back callback,
                        // navController or chat state reports true. HeaderCallback also receives
                        // the L_2 from capture3, with code 4.
                        val invalid = backChanged or impl.i(navController) or impl.g(chatState)
                        var onAction = impl.L()
                        if (invalid || onAction === empty) {
                            val action = HeaderCallback(4, capture3 as L_2, chatState, onBack, navController)
                            impl.i0(action)
                            onAction = action
                        }
                        // The last composable argument is built through f0.g_2.d around a
                        // ComposableLambdaSwitch of navController and the chat state, with code 1.
                        CheckBoxKt.ImageTopBar(
                            topBarModifier,
                            title,
                            null,
                            userImage,
                            0.0f,
                            false,
                            false,
                            onAction as (Any?) -> Unit,
                            f0.g_2.d(392283959, ComposableLambdaSwitch(navController, chatState, 1), impl),
                            impl,
                            817889286,
                            116,
                        )
                    } else {
                        impl.X(-1077748273)
                    }
                    impl.p(false)
                } else {
                    impl.R()
                }
            }

            // Story viewer: the view model and the story model, then capture4, capture2 and
            // capture3 as three no-argument callbacks.
            14 -> {
                val flags = X.b_2.r(3073)
                StoryViewerKt.StoryViewer(
                    capture0 as StoryViewModel,
                    capture1 as StoryUIModel,
                    capture4 as () -> Unit,
                    capture2 as () -> Unit,
                    capture3 as () -> Unit,
                    composer,
                    flags,
                )
            }

            // Multi-select list: the modifier, two lists from capture1 and capture2, and two
            // one-argument callbacks from capture3 and capture4.
            15 -> {
                val flags = X.b_2.r(7)
                UiHelpers.MultiSelectList(
                    capture0 as i0.o_2,
                    capture1 as List<*>,
                    capture2 as List<*>,
                    capture3 as (Any?) -> Unit,
                    capture4 as (Any?) -> Unit,
                    composer,
                    flags,
                )
            }

            // Add report screen with four view models and the no-argument callback from capture4.
            16 -> {
                val flags = X.b_2.r(1)
                TaltaTraKt.AddReportScreen(
                    capture0 as AddReportViewModel,
                    capture1 as ReportDetailsViewModel,
                    capture2 as SharedViewModel,
                    capture3 as ReportFormViewModel,
                    capture4 as () -> Unit,
                    composer,
                    flags,
                )
            }

            // Timetable header: a full-width column holding a back top bar and a tab bar of day
            // names.
            17 -> {
                val impl = composer as androidx.compose.runtime.d_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    val fullWidth = androidx.compose.foundation.layout.s_2.d(modifier, 1.0f)
                    val measurePolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, impl, 0)
                    // Emit the column node that holds the top bar and the day tabs
                    val keyHash = impl.P_2
                    val localMap = impl.m()
                    val nodeModifier = androidx.compose.ui.b_2.c(impl, fullWidth)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.f, measurePolicy)
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (impl.O || impl.L() != keyHash) {
                        a3.c_2.w(keyHash, impl, keyHash, setKeyHash)
                    }
                    X.b_2.p(impl, androidx.compose.ui.node.d_2.d, nodeModifier)
                    val topBarColor = AppColors.topBarBackground
                    CheckBoxKt.BackTopBar(
                        androidx.compose.foundation.layout.c_2.q(
                            androidx.compose.foundation.d_2.d(modifier, topBarColor, rectangleShape),
                            0.0f,
                            Dimens.topBarPadding,
                            0.0f,
                            0.0f,
                            13,
                        ),
                        LocalizedStrings.current.timetable,
                        capture4 as () -> Unit,
                        impl,
                        6,
                        0,
                    )
                    // The tabs use the same topBarColor as the bar above, with 5f applied through
                    // c_2.o and full width added through s_2.d.
                    val tabsModifier = androidx.compose.foundation.layout.s_2.d(
                        androidx.compose.foundation.layout.c_2.o(
                            androidx.compose.foundation.d_2.d(modifier, topBarColor, rectangleShape),
                            0.0f,
                            5f,
                            1,
                        ),
                        1.0f,
                    )
                    val selectedState = capture2 as L_2
                    // The selected value is read as a Number and converted, so an Int 3 and a Long
                    // 3L both give index 3.
                    val selectedIndex = (selectedState.value as Number).toInt()
                    // The days are the data of the BaseUIModel in capture3, mapped to their
                    // dayName values in list order. An empty list gives an empty dayNames list.
                    val days = ((capture3 as L_2).value as BaseUIModel<*>).data as Iterable<DayUI>
                    val dayNames = days.map { it.dayName }
                    val viewModel = capture1 as TimetableViewModel
                    val viewModelChanged = impl.i(viewModel)
                    var onSelect = impl.L()
                    // onSelect depends only on the view model. The selection state is passed to
                    // ViewModelStateAction with code 11 but is not part of the check.
                    if (viewModelChanged || onSelect === empty) {
                        onSelect = ViewModelStateAction(11, viewModel, selectedState)
                        impl.i0(onSelect)
                    }
                    AppTabBarComposeKt.AppTabBar(
                        tabsModifier,
                        false,
                        capture0 as androidx.compose.foundation.lazy.e_2,
                        selectedIndex,
                        dayNames,
                        onSelect as (Any?) -> Unit,
                        impl,
                        6,
                        2,
                    )
                    impl.p(true)
                } else {
                    impl.R()
                }
            }

            else -> {
                // Reached by branch 18 and by any other value without a case. Forwards the a3.z_2
                // from capture0, the storage, the messaging view model, and the callbacks from
                // capture4 and capture3 to ChatScreen.
                val flags = X.b_2.r(1)
                ChatFragmentKt.ChatScreen(
                    capture0 as a3.z_2,
                    capture1 as LocalStorage,
                    capture2 as CloudMessagingViewModel,
                    capture4 as () -> Unit,
                    capture3 as (Any?) -> Unit,
                    composer,
                    flags,
                )
            }
        }
    }
}
