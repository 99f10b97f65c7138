/*
 * Runs one of many single-argument bodies against the captured object, with caseIndex choosing the
 * body, so one class can serve as many different callbacks. Most cases cast captured to a view
 * model or other owner and param to the value it receives, then update state and fall through to
 * return Unit. Cases that produce a value return it directly. Branches are matched by value, so
 * their out-of-order listing has no effect, and any index without its own branch goes to the last
 * one. A cast that does not fit the chosen case throws ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.errors.FormParts
import app.model.serialization.PostCommentUI
import app.player.ui.AudioRecordModel
import coil3.disk.DiskLruCache
import coil3.request.ImageRequestsKt
import coil3.transform.Transformation
import com.soldenor.android.MainActivity
import com.soldenor.child_report_analyzer.viewmodel.ReportAnalysisViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.base.presentation.GradeUI
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel
import com.soldenor.modules.notifications.presentation.viewmodel.NotificationsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import com.soldenor.modules.reports.assessment.presentation.model.param.AddAssessmentParam
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentReportsViewModel
import com.soldenor.modules.reports.daily_reports.teacher.presentation.viewmodel.TeacherDailyReportsViewModel
import confirmupload.ConfirmingUploadParam
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.sse.DefaultClientSSESession
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.FormPart
import io.ktor.http.CodecsKt
import io.ktor.http.ContentType
import io.ktor.http.MimesKt
import java.io.IOException
import kotlin.jvm.internal.Ref
import loading.LoadingStateIdle
import logging.AppLogger
import theme.LocalizedStrings

/**
 * Single-argument callback that runs one of several bodies, chosen by [caseIndex], against [captured].
 */
class SwitchLambda(val captured: Any?, val caseIndex: Int): (Any?) -> Any? {

    /**
     * Builds the instance for case 17, with the navigator as captured; options is not stored.
     */
    constructor(navigator: app.core.text.L_2<*>, options: app.core.text.C_2?) : this(navigator, 17)

    override fun invoke(param: Any?): Any? {
        when (caseIndex) {

            0 -> {
                // Logs the number of picked media, then replaces only the media field by copying
                // the current UI state with this list.
                val outcome = param as List<Uri>
                with(captured as MainActivity) {
                    val mediaSelection = appInfoViewModel
                    AppLogger.debug("AppDebugImages: updateMediaSelected media = ${outcome.size} ")
                    mediaSelection.uiState.value = mediaSelection.uiState.value.copy(media = outcome)
                }
            }

            1 -> with(captured as AssessmentViewModel) {
                val p0 = param as AddAssessmentParam
                addAssessment(p0)
            }

            2 -> with(captured  as WorkingHoursViewModel) {
                val p0 = param as List<*>
                // Only an empty result is reported, as a not-found error with the flag set to
                // true; a non-empty list leaves workingHours untouched here.
                if (p0.isEmpty()) {
                    workingHours.showError(
                        CustomException.notFound(
                            LocalizedStrings.NotFoundError,
                        ),
                        true
                    )
                }
            }

            3 -> {
                // Passes the Boolean straight to requestNotifications; cases 4 and 6 do the same
                // for the two report view models.
                val outcome = param as Boolean
                with(captured as NotificationsViewModel) {
                    requestNotifications(outcome)
                }
            }

            4 -> {
                val outcome = param as Boolean
                with(captured as ParentReportsViewModel) {
                    requestReports(outcome)
                }
            }

            5 -> with(captured as ReportAnalysisViewModel) {
                // The error itself is not used; any failure just returns the progress flow to
                // idle.
                val error = param as CustomException
                progressFlow.value = LoadingStateIdle
            }

            6 -> {
                val outcome = param as Boolean
                with(captured as TeacherDailyReportsViewModel) {
                    requestReports(outcome)
                }
            }

            9 -> {
                val p0 = param as List<GradeUI>
                with(captured as AppSharedViewModel) {
                    val selected = selectedGrade.value
                    // With no grade selected, the list is not shown at all.
                    if (selected != null){
                        selectedGrade.value =  selected
                        // marks the grade matching the current selection, in place
                        val modifiedGrades = p0.map {
                            // The same objects are returned with their flag rewritten. A grade
                            // with id 3 among ids 1, 3 and 5 ends up the only one selected, and
                            // any earlier flag on the others is cleared.
                            it.selected = it.id == selected.id
                            it
                        }
                        grades.showData(modifiedGrades)
                    }
                }
            }

            15 -> {
                val comment = param as PostCommentUI
                with(captured as PostCommentsViewModel){
                    // The new comment is put at index 0 of a list built from the current data and
                    // shown with replace set, so it appears first.
                    val newList = Ua.m_2.b1(comments.data)
                    newList.add(0, comment)
                    comments.showData(newList, replace = true)
                }
            }

            16 -> {
                // Returns true when the bundle is null or lacks the key, and false only when the
                // key is present.
                val key = param as String
                return with(captured as Ref.ObjectRef<Bundle?>) {
                    element?.containsKey(key) != true
                }
            }

            8 -> with(captured as Qb.e_2<*>) {
                param as Sb.a_2
                // Declares an element named type before one named value. The value element is
                // described by a name of the form kotlinx.serialization.Polymorphic<...>, and b
                // from the captured object is then copied onto param.
                Sb.a_2.b(param, "type", Ub.o0_2.b)
                val tSerialDescriptor = sc.a_2.j(
                    "kotlinx.serialization.Polymorphic<" + (a as kotlin.jvm.internal.b_2).f() + ">",
                    Sb.k_2.e,
                    arrayOf<Sb.g_2>()
                )
                Sb.a_2.b(param, "value", tSerialDescriptor)
                param.b = b
            }
            7 -> {
                param as Sb.a_2
                param.b = emptyList()
            }
            11 -> {
                val entry = param as Map.Entry<*, *>
                // Identity, not equality, is checked, so a map holding itself prints (this Map)
                // instead of recursing. An entry 1 to a prints 1=a.
                return (if (entry.key === captured) "(this Map)" else "${entry.key}") +
                        '=' +
                        if (entry.value === captured) "(this Map)" else "${entry.value}"
            }
            10 -> {
                val it = param
                // The same guard applies to collections: an element that is the collection itself
                // prints (this Collection).
                return if (it === captured) "(this Collection)" else "$it"
            }
            12 -> {
                val param = param as Sb.a_2
                param.b = (captured as Qb.b_2<*>).b
            }
            13 -> with(captured as Sb.g_2) {
                val groupIndex = param as Int
                // Returns the name at groupIndex, a colon and a space, then b() of the value at
                // the same index.
                val name = d(groupIndex)
                val value = h(groupIndex)
                return name + ": " + value.b()
            }
            14 -> with(captured as Ub.p0_2<*, *, *>) {
                val param = param as Sb.a_2
                // Adds three elements in the fixed order first, second, third, each using the
                // descriptor of the matching member a, b or c.
                Sb.a_2.b(param, "first", a.descriptor)
                Sb.a_2.b(param, "second", b.descriptor)
                Sb.a_2.b(param, "third", c.descriptor)
            }

            17 -> {
                val index = param as a3.j
                with(captured as app.core.text.L_2<a3.u_2>) {
                    // Returns null when index.k is null or when c gives null for it. Returns index
                    // itself when c gives back an equal value, and only otherwise builds a new
                    // result from next and newEntry.a() through b().
                    val currentInfo = index.k ?: return null
                    val newEntry = index.q
                    newEntry.a()
                    val next = c(currentInfo)
                    return if (next == null) {
                        null
                    } else {
                        if (next == currentInfo) {
                            index
                        } else {
                            val newDestinfo = next.a(newEntry.a())
                            b().b(next, newDestinfo)
                        }
                    }
                }
            }

            18 -> {
                val outcome = param as Bundle?
                with(captured as Context) {
                    val navController = o4.b_2.w(this)
                    if (outcome != null) {
                        // The class loader is set before any nested bundle is read, so parcelable
                        // values inside it load with the controller's class loader.
                        outcome.classLoader = navController.a.classLoader
                    }
                    val controllerState = navController.b
                    if (outcome != null) {
                        controllerState.d =
                            if (outcome.containsKey("android-support-nav:controller:navigatorState"))
                                Fc.c_2.f0("android-support-nav:controller:navigatorState", outcome)
                            else null
                        controllerState.e =
                            if (outcome.containsKey("android-support-nav:controller:backStack"))
                                Fc.c_2.g0<Bundle>("android-support-nav:controller:backStack", outcome)
                                    .toTypedArray<Bundle>()
                            else null
                        val backStacks = controllerState.n
                        // The map is emptied first, so only stacks named in this bundle remain
                        // after the restore.
                        backStacks.clear()
                        if (outcome.containsKey("android-support-nav:controller:backStackDestIds") && outcome.containsKey(
                                "android-support-nav:controller:backStackIds"
                            )
                        ) {
                            val directions =
                                outcome.getIntArray("android-support-nav:controller:backStackDestIds")
                                    ?: O1.c_2.j0("android-support-nav:controller:backStackDestIds")
                            val uris =
                                outcome.getStringArrayList("android-support-nav:controller:backStackIds")
                                    ?: O1.c_2.j0("android-support-nav:controller:backStackIds")
                            // The two arrays are paired by index, and an empty id is stored as
                            // null. For example, dest ids 5 and 7 with ids x and empty give m[5] =
                            // x and m[7] = null.
                            directions.forEachIndexed { index, destination ->
                                val uri = uris[index]
                                val stateData = uri.takeIf { uri != "" }
                                controllerState.m[destination] = stateData
                            }
                        }
                        if (outcome.containsKey("android-support-nav:controller:backStackStates")) {
                            val navKeys =
                                outcome.getStringArrayList("android-support-nav:controller:backStackStates")
                                    ?: O1.c_2.j0("android-support-nav:controller:backStackStates")
                            // Each listed key is looked up under the backStackStates: prefix. Keys
                            // without a stored array are skipped, and the others become a deque of
                            // entries built from each bundle in order.
                            navKeys.forEach { key ->
                                val key2 =
                                    "android-support-nav:controller:backStackStates:" + key
                                if (outcome.containsKey(key2)) {
                                    val It =
                                        Fc.c_2.g0<Bundle>("android-support-nav:controller:backStackStates:$key", outcome)
                                    val entryDeque = Ua.k_2<a3.k_2>(It.size)
                                    It.forEach { entryDeque.addLast(a3.k_2(it)) }
                                    backStacks[key] = entryDeque
                                }
                            }
                        }
                    }
                    if (outcome != null) {
                        val deepLinkHandled =
                            outcome.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                        // null when the key is absent from the bundle
                        val navLastBackStack =
                            if (!deepLinkHandled && outcome.getBoolean(
                                    "android-support-nav:controller:deepLinkHandled",
                                    true
                                )
                            ) null else deepLinkHandled
                        // Reading the flag with defaults false and then true tells a stored false
                        // apart from an absent key. Either way, e ends up as the stored flag, or
                        // false when the key is missing.
                        navController.e = navLastBackStack ?: false
                    }
                    // The controller is returned even when outcome is null, in which case no state
                    // is restored.
                    return navController
                }
            }

            19 -> with(captured as ConfirmingUploadParam){
                val main = param as FormBuilder
                // A null source or thumbnail is sent as an empty string, and the parts go in the
                // order video_url, video_thumbnail, duration.
                main.append(
                    FormPart(
                        key = "video_url",
                        value = (this.src ?: ""))
                )
                main.append(
                    FormPart(
                        "video_thumbnail",
                        (this.thumbnail ?: "")
                    ))

                main.append(FormPart(
                    "duration",
                    duration))
            }

            20 -> with(captured as AudioRecordModel){
                val formData = param as FormBuilder
                // The audio part is built from path and data, followed by duration taken from
                // time.
                FormParts.appendAudio(
                    formData,
                    this.path,
                    this.data)

                formData.append(FormPart(
                    "duration",
                    this.time))
            }

            // Cases 21 to 28 and the fallback only pass captured and the cast param to a helper
            // and return its result unchanged.
            23 -> return HttpClient.a(captured as HttpClient, param as Throwable?)

            24 -> return HttpClientConfig.b(captured as HttpClientPlugin<*, *>, param as HttpClient?)

            25 -> return HttpClientKt.a(captured as HttpClientEngine, param as Throwable?)

            26 -> return OkHttpEngine.f(captured as cc.A_2, param as Throwable?)

            27 -> return DefaultClientSSESession.a(captured as DefaultClientSSESession, param as Throwable?)

            21 -> return DiskLruCache.a(captured as DiskLruCache, param as IOException?)

            22 -> return ImageRequestsKt.a(captured as Ref.IntRef, param as Transformation?)

            28 -> {
                val match = param as Byte
                return CodecsKt.d(captured as StringBuilder, match)
            }
            else -> return MimesKt.b(captured as ContentType, param as String?)
        }
        // Every case that does not return reaches this line, so those callbacks yield Unit.
        return Unit
    }
}
