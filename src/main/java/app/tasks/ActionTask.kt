/*
 * Bundles thirteen numbered zero-argument actions and a fallback into one callable. Constructors
 * place inputs into four untyped slots, and invoke picks a branch by caseId and casts each slot to
 * the type that branch needs. Branches read or update value holders, call view models for sign-in,
 * classes, posts, reports, galleries, permissions, recording, nursery exit and applications, or
 * pass values to callbacks. A slot of the wrong type fails with a cast exception only when invoke
 * runs, not when the object is built. Only caseId 1 returns a value; every other branch returns
 * Unit.
 */
package app.tasks

import H0.X_2
import H0.u0_2
import Vb.b_2
import X.L_2
import X.n0_2
import app.core.text.z_2
import androidx.compose.ui.focus.c_2
import app.feed.ui.PostIdAction
import app.navigation2.AddStories
import app.navigation2.NoneRoute
import app.phone.PhoneFormatter
import app.player.ui.AudioRecordModel
import app.player.ui.AudioRecordingHelper
import com.soldenor.child_report_analyzer.viewmodel.ReportAnalysisViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.permissions.PermissionLauncher
import com.soldenor.core.permissions.PermissionType
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.audio_player.RecordingState
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.community.domain.NurseryApplicationParam
import com.soldenor.modules.community.exit.presentation.viewmodel.ExitNurseryViewModel
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import com.soldenor.modules.usermanagement.data.model.SignInParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel

// Several no-argument actions share this class; caseId selects which one runs.
class ActionTask private constructor(
    val caseId: Int,
    val firstState: Any?,
    val secondState: Any?,
    val target: Any?,
    val owner: Any?,
) : () -> Any? {

    /**
     * The primary constructor is private, so these constructors are the only entry points; they
     * differ only in argument order and in which slots are typed.
     */
    constructor(caseId: Int, firstState: L_2<*>, secondState: L_2<*>, target: Any?, owner: Any?) :
        this(caseId, firstState as Any?, secondState as Any?, target, owner)

    constructor(caseId: Int, firstState: L_2<*>, target: Any?, owner: Any?, secondState: Any?) :
        this(caseId, firstState as Any?, secondState, target, owner)

    /**
     * Fixes caseId to 5, so its arguments must fit that branch's casts; the next constructor fixes
     * caseId 2 the same way.
     */
    constructor(target: n0_2<*>, firstState: L_2<*>, owner: AddEditPostViewModel, secondState: L_2<*>) :
        this(5, firstState as Any?, secondState as Any?, target, owner)

    constructor(
        owner: SignInViewModel,
        target: (String, Boolean, String?) -> Unit,
        firstState: L_2<*>,
        secondState: L_2<*>,
    ) : this(2, firstState as Any?, secondState as Any?, target, owner)

    constructor(target: Any?, owner: Any?, firstState: Any?, secondState: Any?, caseId: Int) :
        this(caseId, firstState, secondState, target, owner)

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                (target as u0_2?)?.let { (it as X_2).a() }
                val stateArray = (firstState as L_2<String>).value
                // removePrefix strips at most one leading "0", so a formatted "0100" is sent as
                // "100".
                val code = (secondState as L_2<String>).value

                (owner as SignInViewModel).sendMobileVerification(
                    stateArray, PhoneFormatter.format(code).removePrefix("0")
                )

            }

            1 -> {
                // True when any of the four holders is loading; || stops at the first loading one,
                // so later holders are not read.
                return (firstState as L_2<BaseUIModel<*>>).value.loading || (secondState as L_2<BaseUIModel<*>>).value.loading || (target as L_2<BaseUIModel<*>>).value.loading || (owner as L_2<BaseUIModel<*>>).value.loading
            }

            2 -> {
                val viewModel = owner as SignInViewModel

                with(viewModel) {
                    resetState.hideError()
                    localeErrorState.hideError()
                    passwordErrorState.hideError()
                    localeErrorState.updateState(localeErrorState.state.copy(isSuccess = false))
                    resetState.updateState(resetState.state.copy(isSuccess = false))
                }

                // A null country code falls back to "+20"; loginSuccess is true only when the
                // result succeeded and its data is also true.
                val phoneCode = (firstState as L_2<SignInParam>).value.countryCode ?: "+20"
                val loginSuccess = (secondState as L_2<BaseUIModel<Boolean>>).value.isSuccess && (secondState as L_2<BaseUIModel<Boolean>>).value.data

                (target as (String, Boolean, String?) -> Unit).invoke(
                    phoneCode, loginSuccess, (firstState as L_2<SignInParam>).value.phone
                )
            }

            // Arguments go in the order owner, firstState, secondState, so callers must fill the
            // slots to match.
            3 -> {
                (target as ReportAnalysisViewModel).startAnalyzeReport(
                    owner as String?,
                    firstState as String?,
                    secondState as ReportDetailsResponse?
                )
            }

            4 -> {
                // An empty class list loads classes for owner's user type; otherwise the selected
                // class is selected again with secondState's user type, so both slots hold a
                // UserType here.
                if ((firstState as L_2<BaseUIModel<List<ClassUI>>>).value.data.isEmpty()) (target as ClassesViewModel).loadClasses(
                    owner as UserType
                )
                else (target as ClassesViewModel).onClassSelected(
                    secondState as UserType, (target as ClassesViewModel).selectedClassFlow.value
                )
            }

            5 -> {
                // Acts only when target holds false and the post already has a non-empty id; it
                // then stores a new PostIdAction built with 0 in secondState instead of acting
                // directly.
                if (!(target as n0_2<Boolean>).value) {
                    val postState = firstState as L_2<PostParam>
                    val postId = postState.value.id
                    if (!postId.isNullOrEmpty()) (secondState as L_2<Any?>).value =
                        PostIdAction(owner as AddEditPostViewModel, postState, 0)
                }
            }

            6 -> {
                // Parents send the report's teacher id to the callback, and other user types
                // request the student's profile; a null id on either path does nothing.
                if ((firstState as L_2<UserType>).value == UserType.PARENT) (secondState as L_2<BaseUIModel<ReportDetailsUI>>).value.data.teacherID?.let {
                    (target as (String) -> Unit).invoke(it)
                }
                else (secondState as L_2<BaseUIModel<ReportDetailsUI>>).value.data.student?.id?.let {
                    (owner as ProfileViewModel).requestChildProfile(
                        it
                    )
                }
            }

            7 -> {
                // An empty gallery id creates an EVENT album titled from secondState, with target
                // as the child id; a non-empty id is updated with a null param.
                val data = (firstState as L_2<BaseUIModel<GalleryResponse>>).value.data
                (owner as TeacherGalleryViewModel).addOrUpdateGallery(
                    id = data.id,
                    galleryParam = if (data.id.isEmpty()) GalleryParam(
                        title = (secondState as L_2<String>).value,
                        type = AlbumType.EVENT.type,
                        childId = target as String?
                    ) else null
                )

            }

            8 -> {

                // Acts only for a non-parent viewing a story whose id equals their own: owner
                // first receives NoneRoute, then z_2.b gets secondState and an AddStories built
                // from b_2.d.c over the story.
                if ((firstState as L_2<UserEntity>).value.type != UserType.PARENT && (target as StoryUIModel).id == (firstState as L_2<UserEntity>).value.id) {
                    (owner as (NoneRoute) -> Unit).invoke(
                        NoneRoute
                    )
                    z_2.b(
                        secondState as z_2,
                        AddStories(
                            b_2.d.c(StoryUIModel.serializer(), target)
                        )
                    )
                }
            }

            9 -> {
                (firstState as L_2<String>).value = ""
                (secondState as L_2<PermissionType>).let {
                    (target as (PermissionType, Boolean) -> Unit).invoke(
                        it.value, false
                    )
                    // The reset follows the callback, so the callback receives the pending
                    // permission type rather than NONE; app settings open last.
                    it.value = PermissionType.NONE
                }

                (owner as PermissionLauncher).openAppSettings()
            }

            // The helper stops recording before buildRecordModel runs, and the firstState holder
            // gets FINISHED_WITH_HOLD only after the model callback.
            10 -> {
                (target as (RecordingState) -> Unit).invoke(RecordingState.FINISHED_WITH_HOLD)
                (owner as AudioRecordingHelper).apply {
                    stopRecording()
                    (secondState as (AudioRecordModel) -> Unit).invoke(
                        buildRecordModel()
                    )
                }
                (firstState as L_2<RecordingState>).value = RecordingState.FINISHED_WITH_HOLD

            }

            // owner is the parent id and secondState the reason; the firstState flag is cleared
            // after the call.
            11 -> {
                (target as ExitNurseryViewModel).exitNursery(
                    parentId = owner as String?, reason = secondState as String?
                )
                (firstState as L_2<Boolean>).value = false

            }

            12 -> {
                // Works like case 4 but always loads for TEACHER; when classes are present, it
                // loads children with attendance for the class id in secondState.
                if ((firstState as L_2<BaseUIModel<List<ClassUI>>>).value.data.isEmpty()) (target as ClassesViewModel).loadClasses(
                    UserType.TEACHER
                )
                else (owner as AddAttendanceViewModel).loadChildrenWithAttendance(
                    (secondState as L_2<ClassUI>).value.id
                )
            }

            else -> {
                // Every caseId outside 0..12, negatives included, lands here; c_2.a runs on target
                // before validation.
                c_2.a(target as c_2)
                // isValidData() returns the error message, or null when the form is valid
                val validData = (firstState as L_2<BaseUIModel<NurseryApplicationParam>>).value.data.isValidData()
                // A message is shown on the form state as a LOCALE_ERROR and leaves secondState
                // untouched; only a valid form sets it to true.
                if (validData != null) {
                    (owner as NurseryApplicationViewModel).formState.showError(
                        CustomException(
                            message = validData, kind = CustomException.Kind.LOCALE_ERROR
                        ), true
                    )
                } else (secondState as L_2<Boolean>).value = true
            }
        }
        return Unit
    }
}
