/*
 * Packs sixteen unrelated callbacks, cases 0 through 14 plus a default, into one Function1 class.
 * A constructor stores a case number and four captured values, and invoke switches on that number,
 * casting the input and the captures back to the types each branch needs. The branches emit lazy
 * list and grid items, submit sign-in, attendance, user, chat and nursery-application requests,
 * register navigation destinations, delegate to Ktor engine and TLS helpers, and fill a multipart
 * form. Branches 2, 7, 8 and 9 return the result of the call they make, and every other branch
 * returns Unit. A case number paired with captures of the wrong types compiles, but throws
 * ClassCastException when invoke runs.
 */
package app.community

import H0.X_2
import H0.u0_2

import X.K_2
import X.L_2
import X.n0_2
import X.w_2

import android.os.Bundle

import androidx.compose.runtime.internal.a_2

import androidx.lifecycle.u_2

import app.chat.header.AvatarClicked
import app.chat.header.BackClicked
import app.chat.header.ChatHeaderAction
import app.chat.header.TitleClicked
import app.chat.screen.HomeChatScreen
import app.chat.screen.ModuleLambda
import app.chat.screen.UserProfile

import app.effects.ObserverDisposableResult
import app.gallery.serializers.MediaUploadModel
import app.loading.LoadingItems
import app.navigation.ComposableRoute
import app.navigation.screens.RouteContent
import app.phone.PhoneNumberFormatter
import app.player.PlaybackLifecycleObserver

import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.VerticalGridItems1
import com.soldenor.core.presentation.view.ui.VerticalGridItems3
import com.soldenor.core.presentation.view.ui.VerticalGridItems4
import com.soldenor.core.presentation.view.ui.VerticalGridItems5
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.community.domain.NurseryApplicationParam
import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import com.soldenor.modules.community.presentation.view.ui.NurseriesSearchItems1
import com.soldenor.modules.community.presentation.view.ui.NurseriesSearchItems3
import com.soldenor.modules.community.presentation.view.ui.NurseriesSearchItems4
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel

import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.client.engine.cio.Endpoint
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.escapeIfNeeded
import io.ktor.http.content.OutgoingContent
import io.ktor.network.sockets.Connection
import io.ktor.network.tls.TLSConfigBuilder
import io.ktor.network.tls.TLSKt
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

import java.net.HttpURLConnection

import javax.net.ssl.X509TrustManager

import kotlin.jvm.internal.Ref

import taltatra.AddReportNavLambda
import taltatra.ReportDetailsNavLambda

import app.report.ui3.AddImagesView
import app.report.ui3.SelectableActivitiesView
import app.report.ui3.SelectableInfoView
import app.report.ui3.SelectableLearningView

import attendance.add.ui.AttendanceFormRoute
import attendance.add.ui.ClassSelectionRoute

/**
 * Function object whose body is selected by [caseIndex]; the captured values
 * [first], [second], [third] and [fourth] are interpreted per case.
 */
class ScreenLambda : Function1<Any?, Any?> {


    /**
     * General constructor taking caseIndex first; first and second must be L_2 instances, while
     * third and fourth are untyped.
     */
    constructor(caseIndex: Int, first: L_2<*>, second: L_2<*>, third: Any?, fourth: Any?) {
        this.caseIndex = caseIndex
        this.third = third
        this.fourth = fourth
        this.first = first
        this.second = second
    }

    /**
     * Fixes caseIndex at 10, the grid branch. The parameter order differs from the fields: the a_2
     * item content arrives second, and the n0_2 stored in fourth is read in that branch as the
     * Boolean that suppresses the loading footer.
     */
    constructor(first: L_2<*>, third: a_2, second: L_2<*>, fourth: n0_2<*>) {
        this.caseIndex = 10
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    /**
     * Takes caseIndex last, a Function1 as fourth and an L_2 as third, so positional calls must
     * follow this order rather than that of the first constructor.
     */
    constructor(first: Any?, fourth: Function1<*, *>, second: Any?, third: L_2<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }

    /**
     * No capture is typed here, so the casts inside invoke are the only check that the values suit
     * the chosen case.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fixes caseIndex at 5, the chat send branch: second is an existing chat id or null, third the
     * ChatViewModel, fourth the String given to createChat, and first holds the media list.
     */
    constructor(second: String?, third: ChatViewModel, fourth: String, first: L_2<*>) {
        this.caseIndex = 5
        this.second = second
        this.third = third
        this.fourth = fourth
        this.first = first
    }

    /**
     * Selects the branch in invoke; any value outside 0 through 14 runs the multipart form branch
     * instead of failing.
     */
    @JvmField
    val caseIndex: Int

    /**
     * All four captures are public Any? fields whose meaning depends only on caseIndex.
     */
    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?


    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = input as androidx.compose.foundation.lazy.d_2
                val state = first as L_2<*>
                // Reads the list once; the item count, the content type wrapper and the item
                // content are all built from this same data reference.
                val data = (state.value as BaseListUIModel<*>).data
                val size = data.size
                val defaultContentType = NurseriesSearchItems1.INSTANCE
                val contentType = NurseriesSearchItems3(defaultContentType, data)
                val onItemClick = fourth as Function1<*, *>
                val itemContent = NurseriesSearchItems4(data, onItemClick)
                (scope as C.f_2).n(size, null, contentType, a_2(true, -632812321, itemContent))

                // After the per-item entries, one more item is added, built from PhotoRoute with
                // second, the same list state, third and 0.
                val footer = PhotoRoute(second as L_2<*>, state, third as L_2<*>, 0)
                androidx.compose.foundation.lazy.d_2.d(scope, a_2(true, -1022728361, footer))
            }
            1 -> {
                // The String input is cast but never used; the name and phone are read from first
                // and second instead.
                input as String
                // The third capture may be null; when present it is cast to X_2 and a() is called
                // before the fields are read.
                val keyboard = third as u0_2?
                if (keyboard != null) {
                    (keyboard as X_2).a()
                }

                val name = (first as L_2<*>).value as String
                val phone = (second as L_2<*>).value as String

                // The formatted phone and the literal "0" go through rb.l_2.u1, and that result,
                // not the raw field text, is what sendMobileVerification receives.
                val normalizedPhone = rb.l_2.u1(PhoneNumberFormatter.format(phone), "0")

                (fourth as SignInViewModel).sendMobileVerification(name, normalizedPhone)
            }
            2 -> {
                input as w_2
                val onStop = second as Function0<*>
                val state = third as K_2
                val onEvent = fourth as Function1<*, *>
                // Builds the observer from the event callback, the stop callback and the K_2
                // state, then passes it to owner.h().a.
                val observer = PlaybackLifecycleObserver(onEvent, onStop, state)

                val owner = first as u_2
                owner.h().a(observer)

                // Returns the owner and observer together so the result holds both; the leading 6
                // is passed as given.
                return ObserverDisposableResult(6, owner, observer)
            }
            3 -> {
                // The BooleanRef flag is set before the call on second, so the caller sees true
                // even if that call throws.
                val entry = input as a3.j
                (first as Ref.BooleanRef).element = true
                (second as d3.f_2).a(third as a3.u_2, fourth as Bundle?, entry, emptyList())
            }
            4 -> {
                val action = input as ChatHeaderAction
                val navController = fourth as a3.z_2
                // Back runs the third callback when the current screen value is HomeChatScreen; on
                // any other screen it calls navController.c().
                if (action == BackClicked) {
                    if ((first as L_2<*>).value is HomeChatScreen) {
                        (third as Function0<*>).invoke()
                    } else {
                        navController.c()
                    }
                } else {
                    val chatState = second as n0_2<*>
                    // Avatar and title clicks both open UserProfile for the chat's toUserId; any
                    // other header action does nothing.
                    if (action == AvatarClicked) {
                        a3.z_2.b(navController, UserProfile(((chatState.value as BaseUIModel<*>).data as ChatUIModel).toUserId))
                    } else if (action == TitleClicked) {
                        a3.z_2.b(navController, UserProfile(((chatState.value as BaseUIModel<*>).data as ChatUIModel).toUserId))
                    }
                }
            }
            5 -> {
                val message = input as String
                val chatId = second as String?
                val viewModel = third as ChatViewModel
                // With a known chat id the message goes to uploadImagesWithStatus; otherwise a new
                // chat is created from fourth, the message and whatever Ua.m_2.A0 yields from the
                // media list, which may be null.
                if (chatId != null) {
                    viewModel.uploadImagesWithStatus(chatId, message)
                } else {
                    val media = Ua.m_2.A0((first as L_2<*>).value as List<*>) as MediaUploadModel?
                    viewModel.createChat(fourth as String, message, media)
                }
            }
            6 -> {
                input as Boolean
                val b = (first as L_2<*>).value as String
                val c = (second as L_2<*>).value as ClassUI?

                val value = third as UsersViewModel

                // The Boolean input is ignored; arguments go in the order user type, selected
                // class (nullable), then the text held in first.
                value.requestUsers(fourth as UserType, c, b)
            }
            7 -> {
                val connection = input as HttpURLConnection
                val request = second as HttpRequestData
                val content = third as OutgoingContent

                // Returns the engine's result directly; the captured pieces are reordered so the
                // connection input is passed last.
                return AndroidClientEngine.f(first as Xa.g_2, request, content, fourth as GMTDate, connection)
            }
            8 -> {
                val endpoint = fourth as Endpoint
                val cause = input as Throwable
                val connection = third as Connection
                // The Throwable input becomes the last argument, after the channels, connection
                // and endpoint taken from the captures.
                return Endpoint.a(first as ByteReadChannel, second as ByteWriteChannel, connection, endpoint, cause)
            }
            9 -> {
                val builder = input as TLSConfigBuilder
                val serverName = second as String?
                val list = third as List<*>
                // Returns the helper's result, with the TLSConfigBuilder input passed last and the
                // trust manager and fourth String both nullable.
                return TLSKt.a(first as X509TrustManager?, serverName, list, fourth as String?, builder)
            }
            10 -> {
                val scope = input as androidx.compose.foundation.lazy.grid.d_2
                val items = (first as L_2<*>).value as List<*>
                // ModuleLambda(21) is wrapped with the item list in VerticalGridItems3 and
                // supplies the span argument to n.
                val spanLambda = ModuleLambda(21)
                val size = items.size
                val span = VerticalGridItems3(spanLambda, items)
                val defaultContentType = VerticalGridItems1.INSTANCE
                val contentType = VerticalGridItems4(defaultContentType, items)
                val itemContent = third as a_2
                val content = a_2(true, 699646206, VerticalGridItems5(items, itemContent))
                (scope as androidx.compose.foundation.lazy.grid.b_2).n(size, null, span, contentType, content)

                val listState = second as n0_2<*>
                // Loading footer while more items are fetched for a non-empty list
                if ((listState.value as BaseListUIModel<*>).loading
                    && !(listState.value as BaseListUIModel<*>).data.isEmpty()
                    && !((fourth as n0_2<*>).value as Boolean)
                ) {
                    // Example: loading true, 3 items and the fourth flag false adds the progress
                    // item; with 0 items no footer is shown, so an initial load does not show it.
                    androidx.compose.foundation.lazy.grid.d_2.a(scope, io.ktor.network.sockets.b_2(23), LoadingItems.progressItem, 5)
                }
            }
            11 -> {
                val graph = input as a3.x_2
                val reportViewModel = first as ReportViewModel
                val addEditReportViewModel = second as AddEditReportViewModel
                val navigator = third as a3.z_2

                // Registers four destinations on the graph. The first three all get the same
                // navigator and two report view models and differ only by the leading 3, 4 or 5
                // passed to AddReportNavLambda.
                kc.d_2.v(
                    graph,
                    SelectableInfoView::class,
                    emptyMap(),
                    emptyList(),
                    a_2(true, 638887502, AddReportNavLambda(3, navigator, addEditReportViewModel, reportViewModel))
                )

                kc.d_2.v(
                    graph,
                    SelectableActivitiesView::class,
                    emptyMap(),
                    emptyList(),
                    a_2(true, -140709435, AddReportNavLambda(4, navigator, addEditReportViewModel, reportViewModel))
                )

                kc.d_2.v(
                    graph,
                    SelectableLearningView::class,
                    emptyMap(),
                    emptyList(),
                    a_2(true, -539422202, AddReportNavLambda(5, navigator, addEditReportViewModel, reportViewModel))
                )

                // AddImagesView is the only destination that also receives the AddImagesViewModel,
                // through ReportDetailsNavLambda.
                val addImagesViewModel = fourth as AddImagesViewModel

                kc.d_2.v(
                    graph,
                    AddImagesView::class,
                    emptyMap(),
                    emptyList(),
                    a_2(true, -938134969, ReportDetailsNavLambda(addImagesViewModel, addEditReportViewModel, reportViewModel, navigator, 1))
                )
            }
            12 -> {
                input as Boolean
                val value = third as AddAttendanceViewModel
                val b = (first as L_2<*>).value as String
                val a = (second as L_2<*>).value as String
                // The Boolean input is ignored; arguments go in the order fourth, then the value
                // held in first, then the value held in second.
                value.requestChildAttendance(fourth as String, b, a)
            }
            13 -> {
                val graph = input as a3.x_2
                val navigator = third as a3.z_2
                val classesViewModel = first as ClassesViewModel
                val addAttendanceViewModel = second as AddAttendanceViewModel

                // The class selection destination gets both view models and the navigator, while
                // the attendance form gets only the attendance view model and the refresh
                // callback.
                kc.d_2.v(
                    graph,
                    ClassSelectionRoute::class,
                    emptyMap(),
                    emptyList(),
                    a_2(true, -1275824524, ComposableRoute(classesViewModel, addAttendanceViewModel, navigator, 9))
                )

                val onRefresh = fourth as Function0<*>

                kc.d_2.v(
                    graph,
                    AttendanceFormRoute::class,
                    emptyMap(),
                    emptyList(),
                    a_2(true, -1402792597, RouteContent(6, addAttendanceViewModel, onRefresh))
                )
            }
            14 -> {
                val b = input as Boolean

                val viewModel = third as NurseryApplicationViewModel

                // The state update is issued before the submit call, so the updated flag is set
                // even if submission later fails.
                viewModel.updateState(updatedApplication = b)

                val uiModelState = first as n0_2<*>
                // The current UI model data must be a NurseryApplicationParam; copy replaces only
                // enrolled_class_id with the chosen community's id and keeps every other field.
                val uiModel = (uiModelState.value as BaseUIModel<*>).data as NurseryApplicationParam
                viewModel.submitApplication(
                    uiModel.id, uiModel.copy(
                        enrolled_class_id = (fourth as CommunityParam).id
                    )
                )
                val d = second as L_2<Boolean>

                // Sets the captured Boolean to false right after the submit call is issued,
                // without waiting for its outcome.
                d.value = false
            }
            else -> {
                val formBuilder = input as FormBuilder

                val file = first as ByteArray
                val fileName = second as String

                println("Picked file to Upload name = $fileName  key = attachment")

                // The file bytes are sent under the key "attachment", with the file name escaped
                // when needed in the Content-Disposition header.
                formBuilder.append("attachment", file, Headers.build {
                    append(HttpHeaders.ContentDisposition, "filename=${fileName.escapeIfNeeded()}")
                })

                // The note is added only when it is non-null. Each child id is then added under an
                // indexed key, so ["7","9"] yields children_ids[0]=7 and children_ids[1]=9, and an
                // empty list adds nothing.
                val note = third as String?
                if (note != null) {
                    formBuilder.append("note", note)
                }
                (fourth as List<*>).forEachIndexed { index, childId ->
                    formBuilder.append("children_ids[$index]", childId as String)
                }
            }
        }


        // Reached by every branch except 2, 7, 8 and 9, which return earlier.
        return Unit
    }
}
