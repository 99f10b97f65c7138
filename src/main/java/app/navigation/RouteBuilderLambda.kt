package app.navigation

import X.L_2
import X.n0_2
import app.core.text.x_2
import app.core.text.z_2
import android.os.Bundle
import app.banner.ui.AuthRouteContent
import app.banner.ui.ComposableSingletons
import app.gallery.serializers.MediaUploadModel
import app.model.CountryItem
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

/** Holds the captured values of several lambdas; [kind] selects the body that [invoke] runs. */
class RouteBuilderLambda private constructor(val kind: Int,
                                             val firstCapture: Any?,
                                             val secondCapture: Any?,
                                             val thirdCapture: Any?,
                                             val fourthCapture: Any?,
                                             val fifthCapture: Any?)
    : Function1<Any?, Any?> {
    constructor(first: L_2<*>,
                second: PostCommentsViewModel,
                third: String,
                fourth: L_2<*>,
                fifth: L_2<*>) :
        this(2, first, second, third, fourth, fifth)

    /**
     * Parameters named fifth and fourth are declared in swapped order, but each still lands in the
     * slot matching its name.
     */
    constructor(first: L_2<*>,
                second: Function1<*, *>,
                third: ChatViewModel,
                fifth: L_2<*>,
                fourth: n0_2<*>) :
        this(6, first, second, third, fourth, fifth)

    constructor(second: AddEditPostViewModel,
                third: PostParam?,
                fourth: VideoUploadViewModel,
                first: L_2<*>,
                fifth: L_2<*>) :
        this(1, first, second, third, fourth, fifth)

    /**
     * The third parameter fills the first slot and the first parameter fills the second. Callers
     * must pass captures in this order, not in slot order.
     */
    constructor(second: Any?,
                third: Any?,
                first: Any?,
                fourth: Any?,
                fifth: Any?,
                kind: Int) :
        this(kind, first, second, third, fourth, fifth)

    /**
     * The Boolean only selects this overload over the six-argument one. Its value is never stored.
     * The second parameter goes into the first slot and the first parameter into the second.
     */
    constructor(second: Any?,
                first: Any?,
                third: Any?,
                fourth: Any?,
                fifth: Any?,
                kind: Int,
                marker: Boolean) :
        this(kind, first, second, third, fourth, fifth)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val fourth = fourthCapture
        val third = thirdCapture
        val second = secondCapture
        val fifth = fifthCapture
        val first = firstCapture
        // Every branch casts its captures to fixed types. A kind paired with captures of other
        // types fails with ClassCastException on first invoke. Any kind outside 0–8 runs the
        // report branch.
        when (kind) {
            // Registers five gallery destinations. The captures must be the list state (first),
            // ClassesViewModel (second), z_2 (third), n0_2 (fourth) and GalleryViewModel (fifth).
            0 -> {
                val navGraph = p1 as x_2
                kc.d_2.v(navGraph, GalleryView::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -1292395411, ComposableRoute(second as ClassesViewModel, third as z_2, first as L_2<*>, 0)))
                kc.d_2.v(navGraph, ChildImagesView::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, 88982166, NavRouteContent(3, first as L_2<*>, fourth as n0_2<*>, fifth as GalleryViewModel, third as z_2)))
                // VideoListRoute and PhotoRoute share one content class and differ only by the
                // trailing int.
                kc.d_2.v(navGraph, VideoListRoute::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, 320650677, ComposableRouteContent(third as z_2, first as L_2<*>, 0)))
                kc.d_2.v(navGraph, GalleryDestination::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, 552319188, ComposableRoute(first as L_2<*>, fourth as n0_2<*>, third as z_2)))
                kc.d_2.v(navGraph, PhotoRoute::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, 783987699, ComposableRouteContent(third as z_2, first as L_2<*>, 1)))
                return Unit
            }
            1 -> {
                val vm = second as AddEditPostViewModel
                // Only a video whose status is Failed or Gallery is picked. Empty media or no such
                // video skips the upload step.
                val video = vm.mediaState.data.firstOrNull {
                    it.mediaType == MediaType.VIDEO && (it.status == ImageStatus.Failed || it.status == ImageStatus.Gallery)
                }
                (fourth as VideoUploadViewModel).apply {
                    // The post id is read only when a video exists. In that case first must hold a
                    // BaseUIModel whose data is a PostModel.
                    if (video != null) {
                        updateUploadInfo(
                            (((first as L_2<*>).value as BaseUIModel<*>).data as PostModel).id,
                            MediaSourceType.POSTS,
                            video
                        )
                    }
                    // A null PostParam and an empty id take the same path: the fifth flag is set
                    // instead of submitting.
                    if (!(third as PostParam?)?.id.isNullOrEmpty()) {
                        vm.submitPost(isUploadingForPosts(), false)
                    } else {
                        (fifth as L_2<Boolean>).value = true
                    }
                }
                return Unit
            }
            2 -> {
                val scope = p1 as androidx.compose.foundation.lazy.d_2
                // The count passed to the list and the posts given to the item content come from
                // one read of the state, so they agree.
                val posts = ((first as L_2<*>).value as BaseListUIModel<*>).data
                PostCommentsDefault4(
                    posts, second as PostCommentsViewModel, third as String, fourth as L_2<*>, fifth as L_2<*>,
                ).let {
                    (scope as C.f_2).n(
                        posts.size,
                        null,
                        PostCommentsDefault3(PostCommentsDefault1, posts),
                        androidx.compose.runtime.internal.a_2(true, -632812321, it)
                    )
                }
                return Unit
            }
            3 -> {
                val scope = p1 as androidx.compose.foundation.lazy.d_2
                // An empty query shows the full list from second. Otherwise the list held in third
                // is shown. The item count and the item content both use the same chosen list, so
                // they always match.
                val data = if (((first as L_2<*>).value as String).isEmpty()) {
                    second as List<*>
                } else {
                    (third as L_2<*>).value as List<*>
                }
                CountrySelectionDefault4(
                    data, fourth as Function1<*, *>, fifth as i0.l_2
                ).let {
                    (scope as C.f_2).n(
                        data.size,
                        null,
                        CountrySelectionDefault3(CountrySelectionDefault1, data),
                        androidx.compose.runtime.internal.a_2(true, -632812321, it)
                    )
                }
                return Unit
            }
            4 -> {
                // Registers the main destinations. second must be AppSharedRepository and third
                // the z_2 used by every route here.
                val navGraph = p1 as x_2
                val repository = second as AppSharedRepository
                val navigator = third as z_2
                kc.d_2.v(
                    navGraph, HomeRoute::class, emptyMap(),
                    emptyList(),
                    androidx.compose.runtime.internal.a_2(
                        true, 862083049, RouteContent(3, repository, navigator)
                    )
                )
                kc.d_2.v(
                    navGraph, ProfileRoute::class, emptyMap(),
                    emptyList(),
                    androidx.compose.runtime.internal.a_2(
                        true, -702006062,
                        NavRouteContent(
                            repository, navigator, first as L_2<*>,
                            fourth as L_2<*>, 6
                        )
                    )
                )
                kc.d_2.v(navGraph, LoginRoute::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -872845519, AuthRouteContent(navigator, 0)))
                // These routes share one content class and are told apart only by the trailing int
                // passed with it.
                kc.d_2.v(navGraph, SearchRoute::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -1043684976, app.banner.ui.ComposableRouteContent(navigator, fifth as Function0<Unit>, 1)))
                kc.d_2.v(navGraph, UploadRoute::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -1214524433, app.banner.ui.ComposableRouteContent(navigator, fifth as Function0<Unit>, 2)))
                kc.d_2.v(navGraph, NotificationsRoute::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -1385363890, app.banner.ui.ComposableRouteContent(navigator, fifth as Function0<Unit>, 3)))
                kc.d_2.v(navGraph, ChatRoute::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -1556203347, AuthRouteContent(navigator, 1)))
                kc.d_2.v(navGraph, PhoneSignInRouteArgs::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -1727042804, AuthRouteContent(navigator, 2)))
                kc.d_2.v(navGraph, FollowersRoute::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -1897882261, AuthRouteContent(navigator, 3)))
                kc.d_2.v(navGraph, CommunityDetailRouteArgs::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -2068721718, app.banner.ui.ComposableRouteContent(navigator, fifth as Function0<Unit>, 4)))
                kc.d_2.v(navGraph, BlockedUsersRoute::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -916054596, app.banner.ui.ComposableRouteContent(navigator, fifth as Function0<Unit>, 0)))
                // PrivacyRoute uses a shared content instance because it captures nothing from
                // this lambda.
                kc.d_2.v(navGraph, PrivacyRoute::class, emptyMap(), emptyList(), ComposableSingletons.privacyRouteContent)
                return Unit
            }
            5 -> {
                // Marks the navigation as done and adds the entry, with the pending entries up to it, to the back stack.
                val request = p1 as a3.j
                (second as Ref.BooleanRef).element = true
                val entries = third as ArrayList<a3.j>
                val index = entries.indexOf(request)
                val extras = if (index != -1) {
                    val counter = first as Ref.IntRef
                    // Takes the pending entries from the counter up to and including the request,
                    // then moves the counter past it so the next call starts after this entry.
                    // Example: counter 2 and index 4 give entries 2, 3 and 4, and the counter
                    // becomes 5. If the counter were already past index + 1, subList would throw
                    // IllegalArgumentException.
                    entries.subList(counter.element, index + 1).apply { counter.element = index + 1 }
                } else {
                    // A request missing from the list gets no extra entries and leaves the counter
                    // unchanged.
                    emptyList()
                }
                (fourth as d3.f_2).a(request.k, fifth as Bundle?, request, extras)
                return Unit
            }
            6 -> {
                val scope = p1 as androidx.compose.foundation.lazy.grid.d_2
                // The messages list is read once and shared by the item count, the key source and
                // the content.
                val messages = (first as L_2<*>).value as List<*>
                ImageMessageItemsIndexed4(
                    messages, second as Function1<*, *>, third as ChatViewModel, fifth as L_2<*>, fourth as n0_2<*>
                ).let {
                    (scope as androidx.compose.foundation.lazy.grid.b_2).n(
                        messages.size,
                        null,
                        null,
                        ImageMessageItemsIndexed3(messages),
                        androidx.compose.runtime.internal.a_2(true, 1229287273, it)
                    )
                }
                return Unit
            }
            7 -> {
                val selected = first as L_2<*>
                // An empty selection sends nothing and sets the message text in fifth instead.
                if ((selected.value as List<*>).isNotEmpty()) {
                    (second as ChatViewModel).sendGroupMessage(
                        (third as L_2<*>).value as String,
                        Ua.m_2.A0((fourth as L_2<*>).value as List<*>) as MediaUploadModel,
                        (selected.value as List<CountryItem>).map {
                            // Only the ids of the selected items are sent, not the items
                            // themselves.
                            it.id
                        })
                } else {
                    (fifth as L_2<String>).value = LocalizedStrings.emptySelectionMessage
                }
                return Unit
            }
            8 -> {
                // The pending offset in fourth is added once into the running offset and then
                // zeroed, so it is never counted twice.
                val delta = p1 as Float
                (first as L_2<Number>).value = (fourth as L_2<Number>).value.toFloat() + delta + (first as L_2<Number>).value.toFloat()
                (fourth as L_2<Number>).value = 0F
                // Example: offset 50, track width 200 and range 0..10 give 50 × 100 / 200 = 25%,
                // then 25 × 10 / 100 + 0 = 2.5. A width of 0 gives Infinity or NaN, not an
                // exception.
                val range = third as ob.d_2
                // Turns the dragged offset into a share of the track width and maps it into the range.
                ((fifth as L_2<*>).value as Function1<Float, Any?>).invoke(
                    U3.a_2.u(
                        (first as L_2<Number>).value.toFloat().times(
                            100f
                        )
                            .div((second as Ref.FloatRef).element).times(
                                range.b - range.a
                            ).div(100f)
                            .plus(range.a),
                        range.a,
                        range.b
                    )
                )
                return Unit
            }

            else -> {
                // Registers the report screens. first is AddEditReportViewModel, second
                // ClassesViewModel, third z_2, fourth ReportViewModel and fifth
                // AddImagesViewModel.
                val navGraph = p1 as x_2
                kc.d_2.v(navGraph, StudentSelectionView::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -1662473266, ComposableRoute(second as ClassesViewModel, first as AddEditReportViewModel, third as z_2, 8)))
                // The three selectable views share AddReportNavLambda and differ only by its first
                // argument.
                kc.d_2.v(navGraph, SelectableInfoView::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, 1973760453, AddReportNavLambda(0, third as z_2, first as AddEditReportViewModel, fourth as ReportViewModel)))
                kc.d_2.v(navGraph, SelectableActivitiesView::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -1226380410, AddReportNavLambda(
                    1, third as z_2, first as AddEditReportViewModel, fourth as ReportViewModel
                )))
                kc.d_2.v(navGraph, SelectableLearningView::class, emptyMap(), emptyList(), androidx.compose.runtime.internal.a_2(true, -131553977, AddReportNavLambda(
                    2, third as z_2, first as AddEditReportViewModel, fourth as ReportViewModel
                )))
                kc.d_2.v(
                    navGraph,
                    AddImagesView::class,
                    emptyMap(),
                    emptyList(),
                    androidx.compose.runtime.internal.a_2(
                        true,
                        963272456,
                        ReportDetailsNavLambda(
                            fifth as AddImagesViewModel,
                            first as AddEditReportViewModel,
                            fourth as ReportViewModel,
                            third as z_2,
                            0
                        )
                    )
                )
                return Unit
            }
        }
    }
}
