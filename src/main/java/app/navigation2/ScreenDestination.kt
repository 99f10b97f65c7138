/*
 * Renders one navigation destination for each instance. The invoke method takes the animated
 * scope, the back stack entry, the composer and an Int as four untyped arguments, and the fixed
 * index picks which screen to draw. Each branch first gets its route, either a fixed route value
 * or one decoded from the back stack entry by CartMapper.decodeRoute, and passes it to configure
 * before anything is drawn. Where a route carries encoded text, the branch decodes it with
 * ValueFormats.json into the screen's parameter model. Every branch then wraps navigate in a
 * callback, caches it in the composer keyed on navigate, and passes it to the screen composable.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.chat.screen.ChatScreenKt
import app.chat.serialization.ChatScreenParam
import app.di.executors.CartMapper
import app.errors.ValueFormats
import app.images.preview.ImagePreviewParam
import app.nav.profile.BackHandlerScreenKt
import app.navigation.TaltaTra
import app.orders.dispatch.OrderScreenContent
import app.tasks.TaskCallback
import app.ui.dispatch.ValueMapper
import attendance.add.ui.AddAttendanceScreens
import com.soldenor.child_report_analyzer.ui.ReportComponents
import com.soldenor.modules.chat.presentation.view.ChatViewKt
import com.soldenor.modules.community.applications.presentation.view.ApplicationsScreenKt
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import com.soldenor.modules.images.presentation.view.ImagePreviewActivityKt
import com.soldenor.modules.orders.list.presentation.view.OrderDetailsScreenHost
import com.soldenor.modules.profile.presentation.view.ChildProfileComposablesKt
import com.soldenor.modules.reports.add_report.presentation.view.activity.ReportActivityContentKt
import com.soldenor.modules.reports.assessment.presentation.view.AssessmentScreenKt
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import com.soldenor.modules.terms.TermsScreens
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import com.soldenor.modules.videos.presentation.view.VideoPlayerScreens
import community.ui.CourseInvoiceScreens
import kotlinx.serialization.builtins.ListSerializer

/**
 * Composable content of the navigation destinations; [index] selects the destination.
 */
class ScreenDestination(
    val configure: (Any?) -> Unit,
    val navigate: (Any?) -> Unit,
    val index: Int
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * The casts of remembered values to function types such as () -> Unit, and of the decoded list
     * to List<VideoPlayerUIModel>, cannot check their type arguments at run time, so the compiler
     * warns about them; this annotation silences those warnings for the whole method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        // The parameters come in a fixed order: scope, back stack entry, composer, then an Int.
        // Each cast throws ClassCastException if a caller passes a value of another type in that
        // position.
        val scope = p1 as AnimatedContentScope
        val entry = p2 as NavBackStackEntry
        val composer = p3 as Composer
        val arg = p4 as Int
        // index is set at construction, so one instance always renders the same destination.
        // Values 0 to 18 each have their own branch, and any other value, negative ones included,
        // falls through to the else branch.
        when (index) {
            0
                 -> {
                // Branches 0, 3, 4, 6, 8, 10, 12, 15, 17 and else pass a fixed route value and
                // read nothing from entry. In every branch configure runs before the screen
                // composable, so whatever it does with the route is done before the screen is
                // drawn.
                this.configure(AddAssessmentsRoute)
                // composer.changed records navigate in the current slot and reports whether it
                // differs from the value recorded there in the previous composition, and
                // rememberedValue returns Composer.Empty on the first composition. The callback is
                // therefore built once and rebuilt only when a different navigate is passed, so
                // the screen gets the same callback object across recompositions rather than a new
                // one every time.
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    // ScreenActionCallback and TaskCallback each take a per-branch number together
                    // with navigate, and the result is used as a no-argument function. Each branch
                    // passes its own number (2 here, 1 for ImagePreview, 4 for Terms).
                    action = ScreenActionCallback(2, this.navigate)
                    composer.updateRememberedValue(action)
                }
                AssessmentScreenKt.BaseViewModelHost(
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            1
                 -> {
                // decodeRoute rebuilds the typed Invoices route from the back stack entry.
                // configure then receives that decoded instance rather than a fixed value, and
                // invoiceID is read from it.
                val entryArg = CartMapper.decodeRoute(
                    entry,
                    Invoices::class
                )
                this.configure(entryArg)
                val invoiceID = entryArg.invoiceID
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = TaskCallback(19, this.navigate)
                    composer.updateRememberedValue(action)
                }
                CourseInvoiceScreens.InvoiceScreen(
                    invoiceID,
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            2
                 -> {
                val entryArg = CartMapper.decodeRoute(
                    entry,
                    ImagePreview::class
                )
                this.configure(entryArg)
                val param = entryArg.param
                // param holds ImagePreviewParam encoded as a string in the format of
                // ValueFormats.json. Decoding throws on malformed input or missing required
                // fields, and nothing in this branch catches it.
                val codec = ValueFormats.json
                val imagePreviewParam =
                    (codec.decodeFromString(
                        ImagePreviewParam.Companion.serializer(),
                        param
                    ) as ImagePreviewParam)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = ScreenActionCallback(1, this.navigate)
                    composer.updateRememberedValue(action)
                }
                // FinishableContainer gets the decoded ImagePreviewParam, not the raw param text,
                // so a decoding failure stops the branch before this call.
                ImagePreviewActivityKt.FinishableContainer(
                    imagePreviewParam,
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            3
                 -> {
                this.configure(TermsRoute)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = ScreenActionCallback(4, this.navigate)
                    composer.updateRememberedValue(action)
                }
                TermsScreens.TermsScreen(
                    action as () -> Unit,
                    composer,
                    6
                )
            }

            4
                 -> {
                this.configure(TeacherAttendanceRoute)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = TaskCallback(26, this.navigate)
                    composer.updateRememberedValue(action)
                }
                AddAttendanceScreens.AddAttendanceFrame(
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            5
                 -> {
                val entryArg = CartMapper.decodeRoute(
                    entry,
                    ChildAttendance::class
                )
                this.configure(entryArg)
                // childID is read from the decoded ChildAttendance route and passed to the screen
                // unchanged; nothing here checks it.
                val childID = entryArg.childID
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = TaskCallback(22, this.navigate)
                    composer.updateRememberedValue(action)
                }
                AddAttendanceScreens.AttendanceScreenWithBack(
                    childID,
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            6
                 -> {
                this.configure(EditProfileRoute)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = ScreenActionCallback(15, this.navigate)
                    composer.updateRememberedValue(action)
                }
                BackHandlerScreenKt.BackHandledScreen(
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            7
                 -> {
                val entryArg = CartMapper.decodeRoute(
                    entry,
                    ChildProfile::class
                )
                this.configure(entryArg)
                // ChildProfileHost takes the childID from the decoded route together with a
                // literal false and the cached callback.
                val childID = entryArg.childID
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = ScreenActionCallback(9, this.navigate)
                    composer.updateRememberedValue(action)
                }
                ChildProfileComposablesKt.ChildProfileHost(
                    childID,
                    false,
                    action as () -> Unit,
                    composer,
                    0,
                    2
                )
            }

            8
                 -> {
                this.configure(OrdersScreenRoute)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = ScreenActionCallback(13, this.navigate)
                    composer.updateRememberedValue(action)
                }
                // Casting here fixes the first callback before the second cache is read. Each
                // rememberedValue call reads its own slot, so the two callbacks sit in two
                // separate remembered slots, in this order.
                val action1 = action as () -> Unit
                // changed is called a second time instead of reusing the earlier flag, because
                // each call compares navigate against its own slot. This keeps the ValueMapper
                // cache tied to navigate on its own, separately from the first callback.
                val changed1 = composer.changed(this.navigate)
                var action2 = composer.rememberedValue()
                if (changed1 || action2 == Composer.Empty) {
                    // ValueMapper is cast to (Any?) -> Unit, a one-argument callback, unlike the
                    // no-argument callbacks. orderListScreen takes it last, after the composer and
                    // the no-argument callback.
                    action2 = ValueMapper(12, this.navigate)
                    composer.updateRememberedValue(action2)
                }
                OrderScreenContent.orderListScreen(
                    0,
                    composer,
                    action1,
                    action2 as (Any?) -> Unit
                )
            }

            9
                 -> {
                val entryArg = CartMapper.decodeRoute(
                    entry,
                    Video::class
                )
                this.configure(entryArg)
                // The route's videos field holds a JSON array that is decoded into a list of
                // VideoPlayerUIModel. For example, text holding an array of three objects yields a
                // three-element list, and entryArg.index is passed alongside it unchanged.
                // Malformed text throws here, as it does in the other decodes.
                val videoID = entryArg.videos
                val codec = ValueFormats.json
                val list =
                    (codec.decodeFromString(
                        ListSerializer(VideoPlayerUIModel.Companion.serializer()),
                        videoID
                    ) as List<VideoPlayerUIModel>)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = TaskCallback(29, this.navigate)
                    composer.updateRememberedValue(action)
                }
                VideoPlayerScreens.VideoPagerScreen(
                    list,
                    entryArg.index,
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            10
                 -> {
                this.configure(TicketsScreenRoute)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = ScreenActionCallback(12, this.navigate)
                    composer.updateRememberedValue(action)
                }
                OrderScreenContent.orderEmptyScreen(
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            11
                 -> {
                val entryArg = CartMapper.decodeRoute(
                    entry,
                    OrderDetailsScreen::class
                )
                this.configure(entryArg)
                // orderID comes from the decoded OrderDetailsScreen route; the order details host
                // gets it together with the cached TaskCallback.
                val orderID = entryArg.orderID
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = TaskCallback(17, this.navigate)
                    composer.updateRememberedValue(action)
                }
                OrderDetailsScreenHost.showOrderDetails(
                    orderID,
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            12
                 -> {
                this.configure(AddReport)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = ScreenActionCallback(7, this.navigate)
                    composer.updateRememberedValue(action)
                }
                ReportActivityContentKt.ReportContainer(
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            13
                 -> {
                val entryArg = CartMapper.decodeRoute(
                    entry,
                    EditReport::class
                )
                this.configure(entryArg)
                // reportID from the decoded EditReport route is passed to EditReportScreen
                // unchanged. The AddReport branch above passes no ID and uses a fixed route
                // instead.
                val reportID = entryArg.reportID
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = ScreenActionCallback(16, this.navigate)
                    composer.updateRememberedValue(action)
                }
                ReportActivityContentKt.EditReportScreen(
                    reportID,
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            14
                 -> {
                val entryArg = CartMapper.decodeRoute(
                    entry,
                    AIReportDetailsRoute::class
                )
                this.configure(entryArg)
                val reportID = entryArg.reportID
                // The route's reportDetailsResponse is optional text. When it is null, no decoding
                // happens and the screen gets null. When it is present, it must be valid JSON for
                // ReportDetailsResponse or the decode throws. A route that carries only reportID
                // and childID therefore reaches ChildProgressTrackerScreen with a null response.
                val s = entryArg.reportDetailsResponse
                val reportDetailsResponse = if (s != null) {
                    val codec = ValueFormats.json
                    (codec.decodeFromString(
                        ReportDetailsResponse.Companion.serializer(),
                        s
                    ) as ReportDetailsResponse)
                } else {
                    null
                }
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = ScreenActionCallback(10, this.navigate)
                    composer.updateRememberedValue(action)
                }
                ReportComponents.ChildProgressTrackerScreen(
                    reportID,
                    entryArg.childID,
                    reportDetailsResponse,
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            15
                 -> {
                this.configure(CreateChatRoute)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = TaskCallback(15, this.navigate)
                    composer.updateRememberedValue(action)
                }
                // handleFinish receives only the cached callback; this branch reads nothing from
                // the route.
                ChatScreenKt.handleFinish(action as () -> Unit, composer, 0)
            }

            16
                 -> {
                val entryArg = CartMapper.decodeRoute(
                    entry,
                    Chat::class
                )
                this.configure(entryArg)
                val param = entryArg.param
                val codec = ValueFormats.json
                // The Chat route carries one encoded ChatScreenParam. chatID, chatUIModel and
                // toUserID are all read from the decoded object, not from separate route fields.
                val chatScreenParam =
                    (codec.decodeFromString(
                        ChatScreenParam.serializer(),
                        param
                    ) as ChatScreenParam)
                val chatID = chatScreenParam.chatID
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                // Composer.Empty is read once and shared by both cache checks below.
                val empty = Composer.Empty
                if (changed || action == empty) {
                    // Here the one-argument ValueMapper is built first and the no-argument
                    // ScreenActionCallback second, the reverse of the orders branch.
                    // chatVideoDialog takes the two callbacks in that same order.
                    action = ValueMapper(11, this.navigate)
                    composer.updateRememberedValue(action)
                }
                val action1 = action as (Any?) -> Unit
                val changed1 = composer.changed(this.navigate)
                var action2 = composer.rememberedValue()
                if (changed1 || action2 == empty) {
                    action2 = ScreenActionCallback(8, this.navigate)
                    composer.updateRememberedValue(action2)
                }
                ChatViewKt.chatVideoDialog(
                    chatID,
                    chatScreenParam.chatUIModel,
                    chatScreenParam.toUserID,
                    action1,
                    action2 as () -> Unit,
                    composer,
                    0
                )
            }

            17
                 -> {
                this.configure(ApplicationsRoute)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = TaskCallback(20, this.navigate)
                    composer.updateRememberedValue(action)
                }
                ApplicationsScreenKt.ApplicationsErrorDialog(
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            18
                 -> {
                val entryArg = CartMapper.decodeRoute(
                    entry,
                    Application2::class
                )
                this.configure(entryArg)
                // One codec decodes both texts. communityParam must always decode, while
                // applicationUI may be null, in which case ApplicationDialog gets a null model
                // instead of throwing.
                val codec = ValueFormats.json
                val communityParam =
                    (codec.decodeFromString(
                        CommunityParam.Companion.serializer(),
                        entryArg.communityParam
                    ) as CommunityParam)
                val c2 = entryArg.applicationUI
                val applicationUiModel = if (c2 != null) {
                    (codec.decodeFromString(
                        ApplicationUiModel.Companion.serializer(),
                        c2
                    ) as ApplicationUiModel)
                } else {
                    null
                }
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = ScreenActionCallback(5, this.navigate)
                    composer.updateRememberedValue(action)
                }
                ApplicationsScreenKt.ApplicationDialog(
                    communityParam,
                    applicationUiModel,
                    action as () -> Unit,
                    composer,
                    0
                )
            }

            else -> {
                // Reached by any index outside 0 to 18, so an out-of-range index shows this dialog
                // instead of failing.
                this.configure(AddChildrenImagesRoute)
                val changed = composer.changed(this.navigate)
                var action = composer.rememberedValue()
                if (changed || action == Composer.Empty) {
                    action = TaskCallback(28, this.navigate)
                    composer.updateRememberedValue(action)
                }
                TaltaTra.FinishDialog(
                    action as () -> Unit,
                    composer,
                    0
                )
            }
        }
        // The implemented function type returns Any, so Unit is returned explicitly after
        // whichever branch ran. The screen composables' own results are not passed back.
        return Unit
    }
}
