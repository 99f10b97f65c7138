/*
 * Packs several lambda bodies into one Function1 class that stores up to five captured values and
 * runs the body picked by kind. Kinds 0, 4 and the default register destinations on a
 * NavGraphBuilder. Those destinations' content lambdas read the captures only when a destination
 * is composed. The other kinds fill a lazy list or grid, submit a post or a group message, push an
 * entry onto a NavController back stack, or turn a drag into a value in a range. Each constructor
 * fixes which argument lands in which slot, and invoke casts the slots back, so a mismatched
 * capture fails with ClassCastException only when its branch runs.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.nav.profile.Video as VideoListRoute
import app.banner.ui.AuthRouteContent
import app.banner.ui.ComposableSingletons
import app.gallery.serializers.MediaUploadModel
import app.model.serialization.PostCommentUI
import model.UserItem
import app.navigation.screens.RouteContent
import app.report.ui3.AddImagesView
import app.report.ui3.SelectableActivitiesView
import app.report.ui3.SelectableInfoView
import app.report.ui3.SelectableLearningView
import app.report.ui3.StudentSelectionView
import routes.BlockedUsersRoute
import routes.ChatRoute
import routes.CommunityDetailRouteArgs
import routes.FollowersRoute
import routes.HomeRoute
import routes.LoginRoute
import routes.NotificationsRoute
import routes.PhoneSignInRouteArgs
import routes.PrivacyRoute
import routes.ProfileRoute
import routes.SearchRoute
import routes.UploadRoute
import app.screens.NavRouteContent
import theme.LocalizedStrings
import com.soldenor.core.country_code.component.CountrySelectionDefault1
import com.soldenor.core.country_code.component.CountrySelectionDefault3
import com.soldenor.core.country_code.component.CountrySelectionDefault4
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.chat.presentation.view.ImageMessageItemsIndexed3
import com.soldenor.modules.chat.presentation.view.ImageMessageItemsIndexed4
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.posts.presentation.view.PostCommentsDefault1
import com.soldenor.modules.posts.presentation.view.PostCommentsDefault3
import com.soldenor.modules.posts.presentation.view.PostCommentsDefault4
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import kotlin.jvm.internal.Ref
import taltatra.AddReportNavLambda
import taltatra.ReportDetailsNavLambda

/**
 * Holds the captured values of several lambdas; [kind] selects the body that [invoke] runs.
 * Route contents (RouteContent, AuthRouteContent, ...) are classes with a composable invoke, called
 * from a content lambda: a class that implements a composable function type gets no working JVM
 * bridge from the Compose compiler (AbstractMethodError when NavHost calls it).
 */
class RouteBuilderLambda private constructor(val kind: Int,
                                             val firstCapture: Any?,
                                             val secondCapture: Any?,
                                             val thirdCapture: Any?,
                                             val fourthCapture: Any?,
                                             val fifthCapture: Any?)
    : Function1<Any?, Unit> {
    /**
     * Builds kind 2, the comment list: arguments are stored in the same order as the capture
     * slots.
     */
    constructor(first: MutableState<*>,
                second: PostCommentsViewModel,
                third: String,
                fourth: MutableState<*>,
                fifth: MutableState<*>) :
        this(2, first, second, third, fourth, fifth)

    /**
     * Builds kind 6, the image message grid. The parameter order swaps the last two slots: the
     * fourth argument is stored as fifthCapture and the fifth as fourthCapture.
     */
    constructor(first: MutableState<*>,
                second: Function1<*, *>,
                third: ChatViewModel,
                fifth: MutableState<*>,
                fourth: State<*>) :
        this(6, first, second, third, fourth, fifth)

    /**
     * Builds kind 1. The first argument is stored as secondCapture, the second as thirdCapture and
     * the fourth as firstCapture.
     */
    constructor(second: AddEditPostViewModel,
                third: PostParam?,
                fourth: VideoUploadViewModel,
                first: MutableState<*>,
                fifth: MutableState<*>) :
        this(1, first, second, third, fourth, fifth)

    /**
     * Takes the kind explicitly. The first argument goes to secondCapture, the second to
     * thirdCapture and the third to firstCapture.
     */
    constructor(second: Any?,
                third: Any?,
                first: Any?,
                fourth: Any?,
                fifth: Any?,
                kind: Int) :
        this(kind, first, second, third, fourth, fifth)

    /**
     * Takes the kind explicitly, with the first two arguments swapped: the first goes to
     * secondCapture and the second to firstCapture.
     */
    constructor(second: Any?,
                first: Any?,
                third: Any?,
                fourth: Any?,
                fifth: Any?,
                kind: Int,
                marker: Boolean) :
        this(kind, first, second, third, fourth, fifth)

    /**
     * The type of p1 depends on kind: NavGraphBuilder for 0, 4 and the default, LazyListScope for
     * 2 and 3, NavBackStackEntry for 5, LazyGridScope for 6 and Float for 8. Kinds 1 and 7 ignore
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // The slots are copied into locals, and the content lambdas registered below close over
        // these locals.
        val fourth = fourthCapture
        val third = thirdCapture
        val second = secondCapture
        val fifth = fifthCapture
        val first = firstCapture
        when (kind) {
            // Registers five gallery destinations. The captures must be the list state (first),
            // ClassesViewModel (second), NavHostController (third), State (fourth) and GalleryViewModel (fifth).
            0 -> {
                val navGraph = p1 as NavGraphBuilder
                // The casts sit inside the content lambda, so a wrong capture goes unnoticed at
                // registration and throws only when this destination is first composed.
                navGraph.composable<GalleryView>(content = { ComposableRoute(second as ClassesViewModel, third as NavHostController, first as MutableState<*>, 0)(this, it) })
                // The gallery routes share the list state in first and the controller in third;
                // only ChildImagesView also needs fourth and fifth.
                navGraph.composable<ChildImagesView>(content = { NavRouteContent(3, first as MutableState<*>, fourth as State<*>, fifth as GalleryViewModel, third as NavHostController)(this, it) })
                navGraph.composable<VideoListRoute>(content = { ComposableRouteContent(third as NavHostController, first as MutableState<Any>, 0)(this, it) })
                navGraph.composable<GalleryDestination>(content = { ComposableRoute(first as MutableState<*>, fourth as State<*>, third as NavHostController)(this, it) })
                navGraph.composable<PhotoRoute>(content = { ComposableRouteContent(third as NavHostController, first as MutableState<Any>, 1)(this, it) })
                return Unit
            }
            // Prepares and submits a post. p1 is unused.
            1 -> {
                val vm = second as AddEditPostViewModel
                // Picks the first video that failed or still comes from the gallery. If there is
                // none, upload info is left untouched.
                val video = vm.mediaState.data.firstOrNull {
                    it.mediaType == MediaType.VIDEO && (it.status == ImageStatus.Failed || it.status == ImageStatus.Gallery)
                }
                (fourth as VideoUploadViewModel).apply {
                    if (video != null) {
                        // Inside apply, updateUploadInfo and isUploadingForPosts resolve on the
                        // VideoUploadViewModel. The post id comes from the PostModel held in the
                        // state in first.
                        updateUploadInfo(
                            (((first as MutableState<*>).value as BaseUIModel<*>).data as PostModel).id,
                            MediaSourceType.POSTS,
                            video
                        )
                    }
                    // A PostParam with a non-empty id submits at once. A null param or an empty
                    // id, for example "", only sets the Boolean state in fifth to true.
                    if (!(third as PostParam?)?.id.isNullOrEmpty()) {
                        vm.submitPost(isUploadingForPosts(), false)
                    } else {
                        (fifth as MutableState<Boolean>).value = true
                    }
                }
                return Unit
            }
            2 -> {
                val scope = p1 as LazyListScope
                // The list is read once per call, so the item count passed below is fixed for this
                // invocation of the scope.
                val posts = ((first as MutableState<*>).value as BaseListUIModel<PostCommentUI>).data
                PostCommentsDefault4(
                    posts, second as PostCommentsViewModel, third as String, fourth as MutableState<BaseUIModel<PostCommentUI>>, fifth as MutableState<String>,
                ).let {
                    // No key is given, so items are keyed by position. The third argument fills
                    // the contentType slot, and each index is rendered by the PostCommentsDefault4
                    // instance.
                    scope.items(
                        posts.size,
                        null,
                        PostCommentsDefault3(PostCommentsDefault1, posts),
                        { index -> it(this, index) }
                    )
                }
                return Unit
            }
            3 -> {
                val scope = p1 as LazyListScope
                // An empty query in first shows the full list in second. Any other text shows the
                // filtered list held in third; for example, "" selects second.
                val data = if (((first as MutableState<*>).value as String).isEmpty()) {
                    second as List<*>
                } else {
                    (third as MutableState<*>).value as List<*>
                }
                CountrySelectionDefault4(
                    data, fourth as Function1<*, *>, fifth as Modifier
                ).let {
                    // Same pattern as kind 2: positional keys, a content type from
                    // CountrySelectionDefault3, and rows drawn by the CountrySelectionDefault4
                    // instance.
                    scope.items(
                        data.size,
                        null,
                        CountrySelectionDefault3(CountrySelectionDefault1, data),
                        { index -> it(this, index) }
                    )
                }
                return Unit
            }
            4 -> {
                // Registers the main destinations. second must be AppSharedRepository and third
                // the NavHostController used by every route here.
                val navGraph = p1 as NavGraphBuilder
                val repository = second as AppSharedRepository
                val navigator = third as NavHostController
                navGraph.composable<HomeRoute>(content = { RouteContent(3, repository, navigator)(this, it) })
                // ProfileRoute is the only destination here that also reads the two states in
                // first and fourth.
                navGraph.composable<ProfileRoute>(content = { NavRouteContent(
                            repository, navigator, first as State<*>,
                            fourth as State<*>, 6
                        )(this, it) })
                navGraph.composable<LoginRoute>(content = { AuthRouteContent(navigator, 0)(this, it) })
                // Search, Upload, Notifications, CommunityDetail and BlockedUsers share one
                // content class with the fifth callback and differ only by the trailing integer.
                navGraph.composable<SearchRoute>(content = { app.banner.ui.ComposableRouteContent(navigator, fifth as Function0<Unit>, 1)(this, it) })
                navGraph.composable<UploadRoute>(content = { app.banner.ui.ComposableRouteContent(navigator, fifth as Function0<Unit>, 2)(this, it) })
                navGraph.composable<NotificationsRoute>(content = { app.banner.ui.ComposableRouteContent(navigator, fifth as Function0<Unit>, 3)(this, it) })
                navGraph.composable<ChatRoute>(content = { AuthRouteContent(navigator, 1)(this, it) })
                navGraph.composable<PhoneSignInRouteArgs>(content = { AuthRouteContent(navigator, 2)(this, it) })
                navGraph.composable<FollowersRoute>(content = { AuthRouteContent(navigator, 3)(this, it) })
                navGraph.composable<CommunityDetailRouteArgs>(content = { app.banner.ui.ComposableRouteContent(navigator, fifth as Function0<Unit>, 4)(this, it) })
                navGraph.composable<BlockedUsersRoute>(content = { app.banner.ui.ComposableRouteContent(navigator, fifth as Function0<Unit>, 0)(this, it) })
                // Privacy uses shared content that needs no captures.
                navGraph.composable<PrivacyRoute>(content = { ComposableSingletons.privacyRouteContent(this, it) })
                return Unit
            }
            5 -> {
                // Marks the navigation as done and adds the entry, with the pending entries up to it, to the back stack.
                val request = p1 as NavBackStackEntry
                (second as Ref.BooleanRef).element = true
                // third holds the pending entries, and first is an IntRef marking where the next
                // unconsumed entry starts.
                val entries = third as ArrayList<NavBackStackEntry>
                // For example, with pending entries [A, B, C] and the counter at 0, request B has
                // index 1, so extras are [A, B] and the counter becomes 2. A later C then yields
                // [C].
                val index = entries.indexOf(request)
                val extras = if (index != -1) {
                    val counter = first as Ref.IntRef
                    // subList returns a view backed by entries, not a copy. The counter moves past
                    // the request so those entries are not handed over twice.
                    entries.subList(counter.element, index + 1).apply { counter.element = index + 1 }
                } else {
                    // A request that is not pending adds no extras and leaves the counter
                    // unchanged, although the flag above is still set.
                    emptyList()
                }
                // NavController.addEntryToBackStack is private to the library, so it is reached
                // through reflection.
                NavController::class.java.getDeclaredMethod(
                    "addEntryToBackStack",
                    NavDestination::class.java, Bundle::class.java, NavBackStackEntry::class.java, List::class.java
                ).apply { isAccessible = true }
                    .invoke(fourth as NavController, request.destination, fifth as Bundle?, request, extras)
                return Unit
            }
            6 -> {
                val scope = p1 as LazyGridScope
                // The messages are read from the state once, and their size fixes the grid's item
                // count.
                val messages = (first as MutableState<*>).value as List<*>
                ImageMessageItemsIndexed4(
                    messages, second as Function1<*, *>, third as ChatViewModel, fifth as MutableState<*>, fourth as State<*>
                ).let {
                    // LazyGridScope.items takes count, key, span, contentType and content, so the
                    // two nulls leave keys positional and the span at its default.
                    scope.items(
                        messages.size,
                        null,
                        null,
                        ImageMessageItemsIndexed3(messages),
                        { index -> it(this, index) }
                    )
                }
                return Unit
            }
            // Sends a group message to the selected users. p1 is unused.
            7 -> {
                val selected = first as MutableState<*>
                // With at least one selected user, it sends the text in third, the first upload in
                // fourth's list (null when that list is empty) and the selected users' ids.
                if ((selected.value as List<*>).isNotEmpty()) {
                    (second as ChatViewModel).sendGroupMessage(
                        (third as MutableState<*>).value as String,
                        ((fourth as MutableState<*>).value as List<*>).firstOrNull() as MediaUploadModel?,
                        (selected.value as List<UserItem>).map {
                            it.id
                        })
                } else {
                    (fifth as MutableState<String>).value = LocalizedStrings.strings.emptySelectionMessage
                }
                return Unit
            }
            8 -> {
                // The new offset is the stored offset in first plus the pending amount in fourth
                // plus the drag delta. fourth is then zeroed so its pending amount is counted only
                // once; for example, 40 + 5 + 5 gives 50.
                val delta = p1 as Float
                (first as MutableState<Number>).value = (fourth as MutableState<Number>).value.toFloat() + delta + (first as MutableState<Number>).value.toFloat()
                (fourth as MutableState<Number>).value = 0F
                // Worked example: an offset of 50 on a width of 200 in second gives 25 percent,
                // which in the range 0 to 10 is 2.5. The result is clamped to the range ends, and
                // the callback is read from fifth's current value at call time.
                val range = third as ClosedFloatingPointRange<Float>
                // Turns the dragged offset into a share of the track width and maps it into the range.
                ((fifth as MutableState<*>).value as Function1<Float, Any?>).invoke(
                    (first as MutableState<Number>).value.toFloat().times(
                        100f
                    )
                        .div((second as Ref.FloatRef).element).times(
                            range.endInclusive - range.start
                        ).div(100f)
                        .plus(range.start)
                        .coerceIn(range.start, range.endInclusive)
                )
                return Unit
            }

            else -> {
                // Registers the report screens. first is AddEditReportViewModel, second
                // ClassesViewModel, third NavHostController, fourth ReportViewModel and fifth
                // AddImagesViewModel.
                val navGraph = p1 as NavGraphBuilder
                navGraph.composable<StudentSelectionView>(content = { ComposableRoute(second as ClassesViewModel, first as AddEditReportViewModel, third as NavHostController, 8)(this, it) })
                // The three selectable steps share AddReportNavLambda with the same controller and
                // view models, distinguished by its first argument 0, 1 or 2.
                navGraph.composable<SelectableInfoView>(content = { AddReportNavLambda(0, third as NavHostController, first as AddEditReportViewModel, fourth as ReportViewModel)(this, it) })
                navGraph.composable<SelectableActivitiesView>(content = { AddReportNavLambda(
                    1, third as NavHostController, first as AddEditReportViewModel, fourth as ReportViewModel
                )(this, it) })
                navGraph.composable<SelectableLearningView>(content = { AddReportNavLambda(
                    2, third as NavHostController, first as AddEditReportViewModel, fourth as ReportViewModel
                )(this, it) })
                // AddImagesView is the only report screen that needs the AddImagesViewModel in
                // fifth, together with both report view models and the controller.
                navGraph.composable<AddImagesView>(content = { ReportDetailsNavLambda(
                            fifth as AddImagesViewModel,
                            first as AddEditReportViewModel,
                            fourth as ReportViewModel,
                            third as NavHostController,
                            0
                        )(this, it) })
                return Unit
            }
        }
    }
}
