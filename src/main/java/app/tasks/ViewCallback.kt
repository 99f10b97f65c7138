/*
 * Runs one of twenty-eight callback bodies behind a single Function1. The integer label, fixed at
 * construction, picks the branch inside invoke, and first, second and third are the captured
 * values that the branch casts to the types it needs. A label paired with the wrong captures
 * therefore fails with a ClassCastException only when the callback is invoked. The branches fall
 * into groups: screen actions that read a held value and call a view model, Ktor multipart form
 * builders, Compose lazy-list registrations sized by a list, and pass-throughs to Coil, Ktor cache
 * and TLS helpers. Labels 12 and the fallback return a DisposeCallback, the helper pass-throughs
 * return the helper's result, and every other branch returns Unit.
 */
package app.tasks

import C.f_2
import H0.X_2
import H0.u0_2
import X.L_2
import X.n0_2
import X1.D_2
import androidx.media3.exoplayer.ExoPlayer
import app.country.CountryEntry
import app.effects.DisposeCallback
import app.errors.FormParts
import app.format.PhoneFormat
import app.gallery.serializers.MediaUploadModel
import app.images.preview.ImagePreviewParam
import app.logging.AppLogger
import app.nav.profile.UserProfile
import app.serial.builtin2.CreatePasswordParam
import app.player.ui.AudioRecordModel
import app.resources.ResourceFactory
import app.video.PlayerListener
import coil3.compose.AsyncImagePainter
import coil3.compose.internal.UtilsKt
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.`VerticalListScreenKt$VerticalListScreen$lambda$24$lambda$21$lambda$20$lambda$19$$inlined$items$default$1`
import com.soldenor.core.presentation.view.ui.`VerticalListScreenKt$VerticalListScreen$lambda$24$lambda$21$lambda$20$lambda$19$$inlined$items$default$3`
import com.soldenor.core.presentation.view.ui.`VerticalListScreenKt$VerticalListScreen$lambda$24$lambda$21$lambda$20$lambda$19$$inlined$items$default$4`
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import com.soldenor.modules.attendance.add.presentation.view.`AddAttendanceFragmentKt$AttendanceDialogView$lambda$44$lambda$43$lambda$42$$inlined$items$default$1`
import com.soldenor.modules.attendance.add.presentation.view.`AddAttendanceFragmentKt$AttendanceDialogView$lambda$44$lambda$43$lambda$42$$inlined$items$default$3`
import com.soldenor.modules.attendance.add.presentation.view.`AddAttendanceFragmentKt$AttendanceDialogView$lambda$44$lambda$43$lambda$42$$inlined$items$default$4`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$ClassesDialogView$lambda$18$lambda$17$lambda$16$$inlined$items$default$1`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$ClassesDialogView$lambda$18$lambda$17$lambda$16$$inlined$items$default$3`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$ClassesDialogView$lambda$18$lambda$17$lambda$16$$inlined$items$default$4`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$EventsDialogView$lambda$51$lambda$50$lambda$49$$inlined$items$default$1`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$EventsDialogView$lambda$51$lambda$50$lambda$49$$inlined$items$default$3`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$EventsDialogView$lambda$51$lambda$50$lambda$49$$inlined$items$default$4`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$GradeDialogView$lambda$41$lambda$40$lambda$39$$inlined$items$default$1`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$GradeDialogView$lambda$41$lambda$40$lambda$39$$inlined$items$default$3`
import com.soldenor.modules.base.presentation.view.dialog.`ClassesDialogKt$GradeDialogView$lambda$41$lambda$40$lambda$39$$inlined$items$default$4`
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.profile.presentation.param.StudentUpdateParam
import com.soldenor.modules.profile.presentation.view.updateStateAndNotify
import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.stories.presentation.view.`StoriesViewComposeKt$StoriesViewCompose$lambda$3$lambda$2$lambda$1$$inlined$items$default$1`
import com.soldenor.modules.stories.presentation.view.`StoriesViewComposeKt$StoriesViewCompose$lambda$3$lambda$2$lambda$1$$inlined$items$default$3`
import com.soldenor.modules.stories.presentation.view.`StoriesViewComposeKt$StoriesViewCompose$lambda$3$lambda$2$lambda$1$$inlined$items$default$4`
import com.soldenor.modules.usermanagement.data.model.SignInParam
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.FormPart
import io.ktor.http.content.OutgoingContent
import io.ktor.network.tls.TLSClientHandshake
import io.ktor.network.tls.extensions.HashAndSign
import java.security.Signature

// One Function1 shared by many callbacks; label selects the body, first/second/third hold its captured values.
class ViewCallback(private val first: Any?, private val second: Any?, private val third: Any?, private val label: Int) : Function1<Any?, Any?> {

    /**
     * Only reorders the arguments, taking third first, and forwards them to the primary
     * constructor, so label behaviour is the same whichever constructor built the instance.
     */
    constructor(third: L_2<*>, first: Any?, second: Any?, label: Int) : this(first, second, third, label)

    /**
     * Same forwarding as the other secondary constructor, with third taken in the second position.
     */
    constructor(first: Any?, third: L_2<*>, second: Any?, label: Int) : this(first, second, third, label)

    /**
     * Each branch casts p1 and the captures for itself. Labels 0, 6, 11, 12 and the fallback never
     * read p1, so a caller may pass anything there for those labels.
     */
    override fun invoke(p1: Any?): Any? {
        // Labels 0 to 26 are matched explicitly, and any other value, negatives included, falls
        // through to the player-listener branch at the end.
        when (label) {
            // Label 0 first calls a static helper from the Compose focus package on the object in
            // first. It then copies phone, password, confirmation, code and country code from the
            // SignInParam held by third into a CreatePasswordParam.
            0 -> {
                androidx.compose.ui.focus.c_2.a(first as androidx.compose.ui.focus.c_2)
                val st = third as L_2<Any?>
                val p = (st.value as SignInParam).phone
                val c = (st.value as SignInParam).password
                val cp = (st.value as SignInParam).confirmPassword
                val code = (st.value as SignInParam).code
                var cc = (st.value as SignInParam).countryCode
                // A null country code falls back to the fixed "+20" string, so CreatePasswordParam
                // never gets null in that slot, but an empty string is kept as it is.
                if (cc == null) {
                    cc = "+20"
                }
                // The fifth argument is always null, and the country code goes in the last slot.
                val createPassword = CreatePasswordParam(p, c, cp, code, null, cc)
                (second as SignInViewModel).resetPassword(createPassword)
                return Unit
            }
            // Label 1 takes the new name from p1 and clears the value held by third. It calls a()
            // on first only when first is non-null, and only then passes the name to
            // updateSocialParam.
            1 -> {
                val name = p1 as String
                (third as L_2<Any?>).value = null
                (first as u0_2?)?.let { (it as X_2).a() }
                (second as CompleteDataViewModel).updateSocialParam(name = name)
                return Unit
            }
            // Label 2 sends a non-video entry to the image preview, positioned among the images
            // only. A video entry goes to a one-element player list instead.
            2 -> {
                val imageUi = p1 as ImageUIModel
                if (!imageUi.isVideo) {
                    val st = third as L_2<Any?>
                    // The index stays -1 when no id matches. If ids repeat, the first match wins.
                    // The position is counted over the non-video entries of data only.
                    var index = -1
                    // For example, with data [image a, video b, image c], a tap on c gives index
                    // 1, not 2, because b is dropped before counting.
                    val images = (st.value as BaseListUIModel<ImageUIModel>).data.filter { !it.isVideo }
                    var i = 0
                    val iter = images.iterator()
                    while (iter.hasNext()) {
                        if ((iter.next() as ImageUIModel).id == imageUi.id) {
                            index = i
                            break
                        }
                        i++
                    }
                    // The data is read and filtered again, and toMutableList gives the preview
                    // param a new list instead of the list the index was searched in.
                    val allImages = (st.value as BaseListUIModel<ImageUIModel>).data
                    val pairs = allImages.filter { !it.isVideo }
                    val copyList = pairs.toMutableList()
                    // An index of -1 from a failed match is passed to ImagePreviewParam unchanged.
                    val param = ImagePreviewParam(index, copyList)
                    (second as Function1<Any?, Any?>).invoke(param)
                    return Unit
                } else {
                    // The player model takes id, src and imageUrl from the tapped entry, with a
                    // null src becoming an empty string. Every other field is fixed to false, null
                    // or an empty string, and the resulting list goes to the callback in first.
                    val id = imageUi.id
                    val srcUrl = imageUi.src ?: ""
                    val url = imageUi.imageUrl
                    val videoUi = VideoPlayerUIModel(id, srcUrl, false, null, false, null, url, "", null, null, "", null)
                    val list = kc.l_2.K(videoUi)
                    (first as Function1<Any?, Any?>).invoke(list)
                    return Unit
                }
            }
            // Labels 3, 4, 5, 23, 24 and 26 share one shape: they register an items block on the
            // lazy-list scope in p1. The count is the list size and the key argument is null. A
            // content-type builder is made from the static j field plus the list, and the row
            // lambda is wrapped with a fixed integer. Here rows get the EventsViewModel from first
            // and the callback from second.
            3 -> {
                val items = (third as L_2<Any?>).value
                // The data of the BaseUIModel held by third must be a non-null list, and an empty
                // list registers zero rows.
                val data = (items as BaseUIModel<*>).data as List<*>
                val noopKey = `ClassesDialogKt$EventsDialogView$lambda$51$lambda$50$lambda$49$$inlined$items$default$1`.j
                val noopType = `ClassesDialogKt$EventsDialogView$lambda$51$lambda$50$lambda$49$$inlined$items$default$3`(noopKey, data)
                val composable = `ClassesDialogKt$EventsDialogView$lambda$51$lambda$50$lambda$49$$inlined$items$default$4`(data, first as EventsViewModel, second as Function1<Any?, Any?>)
                val lambdaWrapped = androidx.compose.runtime.internal.a_2(true, -632812321, composable)
                ((p1 as androidx.compose.foundation.lazy.d_2) as f_2).n(data.size, null, noopType, lambdaWrapped)
                return Unit
            }
            // Same registration as label 3, reading the list from third, with rows bound to the
            // ClassesViewModel in first and the callback in second.
            4 -> {
                val items = (third as L_2<Any?>).value
                val data = (items as BaseUIModel<*>).data as List<*>
                val noopKey = `ClassesDialogKt$ClassesDialogView$lambda$18$lambda$17$lambda$16$$inlined$items$default$1`.j
                val noopType = `ClassesDialogKt$ClassesDialogView$lambda$18$lambda$17$lambda$16$$inlined$items$default$3`(noopKey, data)
                val composable = `ClassesDialogKt$ClassesDialogView$lambda$18$lambda$17$lambda$16$$inlined$items$default$4`(data, first as ClassesViewModel, second as Function1<Any?, Any?>)
                val lambdaWrapped = androidx.compose.runtime.internal.a_2(true, -632812321, composable)
                ((p1 as androidx.compose.foundation.lazy.d_2) as f_2).n(data.size, null, noopType, lambdaWrapped)
                return Unit
            }
            // Same registration again, with rows bound to the AppSharedViewModel in first and the
            // callback in second.
            5 -> {
                val items = (third as L_2<Any?>).value
                val data = (items as BaseUIModel<*>).data as List<*>
                val noopKey = `ClassesDialogKt$GradeDialogView$lambda$41$lambda$40$lambda$39$$inlined$items$default$1`.j
                val noopType = `ClassesDialogKt$GradeDialogView$lambda$41$lambda$40$lambda$39$$inlined$items$default$3`(noopKey, data)
                val composable = `ClassesDialogKt$GradeDialogView$lambda$41$lambda$40$lambda$39$$inlined$items$default$4`(data, first as AppSharedViewModel, second as Function1<Any?, Any?>)
                val lambdaWrapped = androidx.compose.runtime.internal.a_2(true, -632812321, composable)
                ((p1 as androidx.compose.foundation.lazy.d_2) as f_2).n(data.size, null, noopType, lambdaWrapped)
                return Unit
            }
            // Label 6 clears the gallery selection before asking AppInfoViewModel to refresh the
            // previous screen. Only then does it pass true to the callback in third.
            6 -> {
                (first as TeacherGalleryViewModel).clearSelection()
                (second as AppInfoViewModel).refreshPreviousScreen()
                (third as Function1<Any?, Any?>).invoke(true)
                return Unit
            }
            // Label 7 reads the upload flag from VideoUploadViewModel before submitting, so
            // submitPost gets both that flag and the confirmation from p1. The value held by third
            // is set to false only after submitPost returns.
            7 -> {
                val confirmed = p1 as Boolean
                val isUploading = (second as VideoUploadViewModel).isUploadingForPosts()
                (first as AddEditPostViewModel).submitPost(isUploading, confirmed)
                (third as L_2<Any?>).value = false
                return Unit
            }
            // Label 8 calls d(8, true, true) on the focus object in first before sending. The
            // report id is read from the ReportDetailsUI inside third at call time, so the comment
            // goes to the report currently held there.
            8 -> {
                val imageUrl = p1 as String
                ((first as androidx.compose.ui.focus.c_2) as androidx.compose.ui.focus.d_2).d(8, true, true)
                val report = (third as L_2<Any?>).value
                val reportId = ((report as BaseUIModel<*>).data as ReportDetailsUI).id
                (second as ReportDetailsViewModel).sendParentComment(imageUrl, reportId)
                return Unit
            }
            9 -> {
                // Country search over the three country names, ignoring case
                val query = p1 as String
                (third as L_2<Any?>).value = query
                // The query is stored in third before filtering, so it is kept even when nothing
                // matches. An entry stays if any one of englishName, name or code contains the
                // query, and an empty query keeps every entry because contains("") is true.
                val countries = first as List<*>
                val filtered = countries.filter {
                    val c = it as CountryEntry
                    c.englishName.contains(query, true)
                        || c.name.contains(query, true)
                        || c.code.contains(query, true)
                }
                System.out.println(filtered)
                // The filtered copy replaces the value held by second, in the same order as the
                // original list.
                val result = filtered.toList()
                (second as L_2<Any?>).value = result
                return Unit
            }
            // Label 10 makes three separate writes in a fixed order: the country's name into
            // third, the entry itself into first, then false into second.
            10 -> {
                val selectedCountry = p1 as CountryEntry
                val name = selectedCountry.name
                (third as L_2<Any?>).value = name
                (first as L_2<Any?>).value = selectedCountry
                (second as L_2<Any?>).value = false
                return Unit
            }
            // Label 11 checks the raw digits, not the formatted text. Digits that already start
            // with 0 are formatted as they are; otherwise "0" is placed before PhoneFormat's
            // output. For example, "0123" yields format("0123"), while "123" yields "0" +
            // format("123").
            11 -> {
                val digits = (third as L_2<Any?>).value as String
                val filtered = if (digits.startsWith("0", false)) {
                    PhoneFormat.format(digits)
                } else {
                    "0" + PhoneFormat.format(digits)
                }
                (first as Function1<Any?, Any?>).invoke(filtered)
                (second as u0_2?)?.let { (it as X_2).a() }
                return Unit
            }
            // Label 12 adds the entry from second to the collection in first. It then returns a
            // DisposeCallback with label 1 holding the object in third, that entry and the
            // collection.
            12 -> {
                val currentEntry = second as a3.j
                val entries = first as androidx.compose.runtime.snapshots.d_2<Any?>
                entries.add(currentEntry)
                val navigator = third as b3.o_2
                return DisposeCallback(navigator, currentEntry, entries, 1)
            }
            // Label 13 builds a multipart body in a fixed order. An image part is added only when
            // first holds bytes, and a text part only for a non-empty message. Then one
            // "to_user_ids[]" part is added per receiver, in list order, so an empty list adds
            // none and a repeated id is sent twice.
            13 -> {
                val builder = p1 as FormBuilder
                val files = first as ByteArray?
                if (files != null) {
                    FormParts.appendImage(builder, files, "image")
                }
                val message = second as String?
                if (message != null && message.length != 0) {
                    builder.append(FormPart("text", message))
                }
                val receivers = third as List<String>
                val iter = receivers.iterator()
                while (iter.hasNext()) {
                    val key = iter.next()
                    builder.append(FormPart("to_user_ids[]", key))
                }
                return Unit
            }
            // Label 14 uses the same image rule as label 13. An audio record adds its file part
            // followed by a duration part. Text is added last and only when non-empty, so with all
            // three captures null the builder gets no parts.
            14 -> {
                val builder = p1 as FormBuilder
                val files = first as ByteArray?
                if (files != null) {
                    FormParts.appendImage(builder, files, "image")
                }
                val audio = second as AudioRecordModel?
                if (audio != null) {
                    FormParts.appendAudio(builder, audio.path, audio.data)
                    builder.append(FormPart("duration", audio.time))
                }
                val text = third as String?
                if (text != null && text.length != 0) {
                    builder.append(FormPart("text", text))
                }
                return Unit
            }
            // Label 15 uses only the first upload in p1. An empty list skips the profile update,
            // but the media selection is cleared in either case.
            15 -> {
                val listParam = p1 as List<*>
                val firstUpload = listParam.firstOrNull() as MediaUploadModel?
                if (firstUpload != null) {
                    val picId = third as String?
                    val param = StudentUpdateParam(picId, null, null, firstUpload.src, null, firstUpload.path, null)
                    (second as ProfileViewModel).updateStudentProfileInstaImage(param)
                }
                (first as AppInfoViewModel).clearMediaSelection()
                return Unit
            }
            // Label 16 hides parents on UsersViewModel first. It then builds a UserProfile from
            // the name in p1 and passes it, with second and third, to updateStateAndNotify.
            16 -> {
                val userName = p1 as String
                (first as UsersViewModel).showParents(false)
                val profile = UserProfile(userName)
                updateStateAndNotify(second as a3.z_2, third as L_2<Any?>, profile)
                return Unit
            }
            // Label 17 returns what UtilsKt.b gives for the painter state in p1, using the three
            // painters captured in first, second and third.
            17 -> {
                val state = p1 as AsyncImagePainter.State
                return UtilsKt.b(first as androidx.compose.ui.graphics.painter.a_2,
                    second as androidx.compose.ui.graphics.painter.a_2,
                    third as androidx.compose.ui.graphics.painter.a_2,
                    state)
            }
            // Label 18 does the same as label 17 with three captured functions, returning the
            // result of UtilsKt.a.
            18 -> {
                val state = p1 as AsyncImagePainter.State
                return UtilsKt.a(first as Function1<Any?, Any?>,
                    second as Function1<Any?, Any?>,
                    third as Function1<Any?, Any?>,
                    state)
            }
            // Label 19 sends the recording to the chat whose id comes from the ChatUIModel in
            // second. The string in third is passed between that id and the record.
            19 -> {
                val recordModel = p1 as AudioRecordModel
                val chatId = (second as ChatUIModel).id
                (first as ChatViewModel).addVoiceMessage(chatId, third as String, recordModel)
                return Unit
            }
            // Label 20 forwards the header string from p1, with the captured content and two
            // functions, to HttpCacheKt.a and returns its result unchanged.
            20 -> {
                val header = p1 as String
                return HttpCacheKt.a(first as OutgoingContent,
                    second as Function1<Any?, Any?>,
                    third as Function1<Any?, Any?>,
                    header)
            }
            // Label 21 passes the packet from p1 to TLSClientHandshake.f together with the
            // HashAndSign, the handshake and the Signature instance, and returns the helper's
            // result.
            21 -> {
                val packet = p1 as Nb.l_2
                return TLSClientHandshake.f(first as HashAndSign,
                    second as TLSClientHandshake,
                    third as Signature,
                    packet)
            }
            // Label 22 logs the flag, then reads the community id from the CommunityUI held by
            // third at call time and passes it, with the resource factory, to handleResult.
            22 -> {
                val isSelf = p1 as Boolean
                AppLogger.log(AppLogger.logger, "AppDebug: Post page called $isSelf")
                val groupId = (third as L_2<Any?>).value
                val communityId = (groupId as CommunityUI).id
                val resourceFactory = second as ResourceFactory
                (first as PostsViewModel).handleResult(isSelf, resourceFactory, communityId)
                return Unit
            }
            // Label 23 builds a paged list: rows come from the BaseListUIModel in third and are
            // drawn by the composable lambda in second. The value held by first is read as a
            // Boolean end flag.
            23 -> {
                val st = third as L_2<Any?>
                val isAtEnd = first as n0_2<Any?>
                if ((st.value as BaseListUIModel<*>).loading && !(st.value as BaseListUIModel<*>).data.isEmpty()) {
                    isAtEnd.value as Boolean
                }
                // The list model is read once here and reused, so the row count and the
                // trailing-item check below see the same value.
                val items = st.value as BaseListUIModel<*>
                val noopKey = `VerticalListScreenKt$VerticalListScreen$lambda$24$lambda$21$lambda$20$lambda$19$$inlined$items$default$1`.j
                val noopType = `VerticalListScreenKt$VerticalListScreen$lambda$24$lambda$21$lambda$20$lambda$19$$inlined$items$default$3`(noopKey, items.data)
                val composable = `VerticalListScreenKt$VerticalListScreen$lambda$24$lambda$21$lambda$20$lambda$19$$inlined$items$default$4`(items.data, second as androidx.compose.runtime.internal.a_2)
                val lambdaWrapped = androidx.compose.runtime.internal.a_2(true, -632812321, composable)
                ((p1 as androidx.compose.foundation.lazy.d_2) as f_2).n(items.data.size, null, noopType, lambdaWrapped)
                // Trailing loading item while more pages load
                if (items.loading && !items.data.isEmpty() && !(isAtEnd.value as Boolean)) {
                    // The extra item needs all three conditions. For example, a first load with an
                    // empty list, or any state where first holds true, adds no trailing item.
                    androidx.compose.foundation.lazy.d_2.d(p1 as androidx.compose.foundation.lazy.d_2, n6.h_2.i)
                }
                return Unit
            }
            // Label 24 registers one row per entry in first, giving each row the Function0 in
            // second and the Function1 in third.
            24 -> {
                val data = first as List<*>
                val noopKey = `StoriesViewComposeKt$StoriesViewCompose$lambda$3$lambda$2$lambda$1$$inlined$items$default$1`.j
                val noopType = `StoriesViewComposeKt$StoriesViewCompose$lambda$3$lambda$2$lambda$1$$inlined$items$default$3`(noopKey, data)
                val composable = `StoriesViewComposeKt$StoriesViewCompose$lambda$3$lambda$2$lambda$1$$inlined$items$default$4`(data,
                    second as Function0<Unit>,
                    third as Function1<Any?, Any?>)
                val lambdaWrapped = androidx.compose.runtime.internal.a_2(true, -632812321, composable)
                ((p1 as androidx.compose.foundation.lazy.d_2) as f_2).n(data.size, null, noopType, lambdaWrapped)
                return Unit
            }
            25 -> {
                // Only the matching status keeps the new value; all others are cleared
                val present = p1 as Boolean
                // Every status is copied, so parent is left untouched and the updated ItemInfoUI
                // goes to first. For example, with statuses 1, 2 and 3, item 2 and present false,
                // all three end up deselected. If ids repeat, every match takes the new value.
                val parent = second as ItemInfoUI
                val item = (third as InfoStatusUI).id
                val status = parent.status
                    .map { status ->
                        if (status.id == item) {
                            status.copy(isSelected = present)
                        } else {
                            status.copy(isSelected = false)
                        }
                    }
                val updatedItemInfo = parent.copy(status = status)
                (first as Function1<Any?, Any?>).invoke(updatedItemInfo)
                return Unit
            }
            26 -> {
                // Label 26 registers one attendance row per entry in first, each bound to the
                // Attendance value in second and the callback in third.
                val data = first as List<*>
                val noopKey = `AddAttendanceFragmentKt$AttendanceDialogView$lambda$44$lambda$43$lambda$42$$inlined$items$default$1`.j
                val noopType = `AddAttendanceFragmentKt$AttendanceDialogView$lambda$44$lambda$43$lambda$42$$inlined$items$default$3`(noopKey, data)
                val composable = `AddAttendanceFragmentKt$AttendanceDialogView$lambda$44$lambda$43$lambda$42$$inlined$items$default$4`(data,
                    second as Attendance,
                    third as Function1<Any?, Any?>)
                val lambdaWrapped = androidx.compose.runtime.internal.a_2(true, -632812321, composable)
                ((p1 as androidx.compose.foundation.lazy.d_2) as f_2).n(data.size, null, noopType, lambdaWrapped)
                return Unit
            }
            else -> {
                // The fallback adds a new PlayerListener, built from the player and the holder in
                // third, on every call, so repeated invocations register more listeners. It
                // returns a DisposeCallback carrying that player, the same listener instance and
                // the Function0 in second.
                val playerParam = first as ExoPlayer
                val playerState = third as L_2<Any?>
                val listener = PlayerListener(playerParam, playerState)
                (playerParam as D_2).m.a(listener)
                return DisposeCallback(playerParam, listener, second as Function0<Unit>)
            }
        }
    }
}
