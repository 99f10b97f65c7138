/*
 * Packs many unrelated click actions into one function object that holds three untyped captured
 * values and a case number. invoke casts capturedA, capturedB and capturedC to whatever types the
 * chosen case expects. A handler built with values in the wrong slots, or for the wrong case,
 * therefore fails with a ClassCastException only when it is invoked. Every case returns Unit
 * except case 14, which returns a Boolean.
 */
package app.community

import H0.X_2
import H0.u0_2
import U.c0_2
import X.L_2
import X.n0_2
import app.core.text.z_2
import androidx.compose.foundation.pager.a_2
import audio.AudioRecorder
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.permissions.PermissionType
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.audio_player.RecordingState
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.chat.presentation.uimodel.MessageType
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.community.data.param.CommunityFilterParam
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.modules.gallery.base.presentation.viewmodel.GalleryMediaViewModel
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.AlbumViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryUploadViewModel
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.posts.presentation.view.components.LikeAnimationState
import com.soldenor.modules.posts.presentation.viewmodel.CommentsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostEditorViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostSharedViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import com.soldenor.modules.stories.presentation.StoriesViewModel
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.SocialSignInViewModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import common.Result
import editor.PostFormState
import logging.AppLogger
import permission.model.PermissionModel
import posts.OptionItem
import app.images.preview.ImagePreviewParam
import t.C_2

// Shared click handler; caseIndex selects which action runs on the captured values.
class ClickActionHandler(
    private val capturedA: Any?,
    private val capturedB: Any?,
    private val capturedC: Any?,
    private val caseIndex: Int,
) : () -> Any? {
    /**
     * Moves its arguments into the primary slots: the view model to capturedA, the state to
     * capturedB and the nullable callback to capturedC. Cases built this way must read the state
     * from B and the callback from C.
     */
    constructor(
        viewModel: BaseViewModel,
        onAction: (() -> Unit)?,
        state: L_2<*>,
        caseIndex: Int,
    ) : this(viewModel, state, onAction, caseIndex)

    /**
     * Fixes the case to 20 and places the communities view model in A, the banners view model in B
     * and the isEnabled state in C. Case 20 reads C as the list model.
     */
    constructor(
        viewModelBanner: BannersViewModel,
        viewModel: CommunitiesViewModel,
        isEnabled: L_2<*>,
    ) : this(viewModel, viewModelBanner, isEnabled, 20)

    override fun invoke(): Any? {
        when (caseIndex) {
            // Resets filtering completely. The filter parameter becomes a fresh
            // CommunityFilterParam, every tag is copied with isSelected false and republished, and
            // both tag slots become FilterTag.empty(). Only then does the callback in C run.
            0 -> {
        val viewModel = capturedA as CommunitiesViewModel
        viewModel.filterParam().value = CommunityFilterParam()
        val newData = viewModel.tagsState().uiModel.value.data
            .map { it.copy(isSelected = false) }
        viewModel.tagsState().showData(newData)
        val countriesViewModel = capturedB as CountriesViewModel
        countriesViewModel.firstTag().value = FilterTag.empty()
        countriesViewModel.secondTag().value = FilterTag.empty()
        (capturedC as () -> Unit).invoke()
            }
            1 -> {
        val viewModel = capturedA as CommunitiesViewModel
        // Communities are loaded with the string held in C and true only when the list in B is
        // empty; a non-empty list just has its error hidden.
        if (((capturedB as L_2<*>).value as BaseListUIModel<*>).data.isEmpty()) viewModel.loadCommunities((capturedC as L_2<*>).value as String, true)
        else viewModel.communitiesState().hideError()
            }
            2 -> {
        (capturedA as AppInfoViewModel).selectedMedia.value = emptyList()
        (capturedB as AssessmentViewModel).selectedItem.value = null
        (capturedC as z_2).c()
            }
            3 -> {
        // A NOT_COMPLETED error assigns false to the completion state instead of running the
        // callback; any other error kind, or no error at all, runs the callback.
        if (((capturedB as L_2<*>).value as BaseUIModel<*>).error?.kind == CustomException.Kind.NOT_COMPLETED) {
            (capturedA as SignInViewModel).completionState.assignData(false)
        } else (capturedC as () -> Unit).invoke()
            }
            4 -> {
        // Both values come from the same SignInSocialParam. A null phone number is passed as an
        // empty string and a null country code falls back to "+20". The phone error is hidden
        // afterwards.
        val signInState = capturedC as L_2<*>
        (capturedA as (String, String) -> Unit).invoke(
            ((signInState.value as BaseUIModel<*>).data as SignInSocialParam).phoneNumber ?: "",
            ((signInState.value as BaseUIModel<*>).data as SignInSocialParam).countryCode ?: "+20"
        )
        (capturedB as SocialSignInViewModel).phoneState.hideError()
            }
            5 -> {
        // The j() value of B indexes the list in A, so it must lie within the list bounds or the
        // lookup throws. Only the chosen item's url is saved, wrapped in a one-element list.
        val page = (capturedB as a_2).j()
        (capturedC as GalleryMediaViewModel).saveMedia(
            listOf(((capturedA as List<*>)[page] as VideoPlayerUIModel).url)
        )
            }
            6 -> {
        (capturedA as ReportDetailsViewModel).confirm(capturedB as String)
        (capturedC as L_2<Any?>).value = false
            }
            7 -> {
        // Clears the selected images and the app-level selection, assigns false to the upload
        // state, then calls the callback with true. Case 17 repeats these steps but calls a
        // no-argument callback.
        val viewModel = capturedA as GalleryUploadViewModel
        viewModel.selectedImages.value = emptyList()
        (capturedB as AppInfoViewModel).clearSelection()
        viewModel.uploadState().assignData(false)
        (capturedC as (Boolean) -> Unit).invoke(true)
            }
            8 -> {
        // Only images whose isSelected is true are deleted from the album whose id comes from B.
        // The flag in C becomes true afterwards.
        val albumId = (capturedB as GalleryUIModel).id
        val viewModel = capturedA as AlbumViewModel
        viewModel.deleteImages(
            albumId, (viewModel.images.data as Iterable<ImageUIModel>)
                .filter { it.isSelected }.map { it.id })
        (capturedC as L_2<Any?>).value = true
            }
            // The editor is reset first, then the form data held in C is copied into the shared
            // post state.
            9 -> {
        (capturedA as PostEditorViewModel).resetState()
        (capturedB as PostSharedViewModel).postState.assignData(((capturedC as L_2<*>).value as BaseUIModel<*>).data)
            }
            // The flag in C is set to false before the callback receives the option's value.
            10 -> {
        (capturedC as L_2<Any?>).value = false
        (capturedA as (String) -> Unit).invoke((capturedB as OptionItem).value)
            }
            11 -> {
        // When A is non-null it is cast to X_2 and a() is called. A null value skips that step,
        // and the text in C is still passed to the callback in B.
        val keyboard = capturedA as u0_2?
        if (keyboard != null) (keyboard as X_2).a()
        (capturedB as (String) -> Unit).invoke((capturedC as L_2<*>).value as String)
            }
            12 -> {
        val textState = capturedC as L_2<Any?>
        (capturedA as CommentsViewModel).addComment(capturedB as String, textState.value as String)
        // The text is read for addComment before it is cleared; swapping these two steps would
        // send an empty string.
        textState.value = ""
            }
            13 -> {
        (capturedA as (MediaSourceType) -> Unit).invoke(capturedB as MediaSourceType)
        (capturedC as PostEditorViewModel).hideMediaSheet()
            }
            14 -> {
        // True only when the form state's mediaSource equals the MediaSourceType in A and the n0_2
        // value in C is true.
        return (((capturedB as L_2<*>).value as BaseUIModel<*>).data as PostFormState).mediaSource == capturedA as MediaSourceType &&
            (capturedC as n0_2<*>).value as Boolean
            }
            15 -> {
        (capturedA as AlbumViewModel).loadImages(capturedB as String, capturedC as String, true, true)
            }
            // C receives a C_2 wrapping LikeAnimationState.Start before the post is handed to the
            // callback.
            16 -> {
        (capturedC as L_2<Any?>).value = C_2(LikeAnimationState.Start)
        (capturedA as (PostUIModel) -> Unit).invoke(capturedB as PostUIModel)
            }
            17 -> {
        val viewModel = capturedA as GalleryUploadViewModel
        viewModel.selectedImages.value = emptyList()
        (capturedB as AppInfoViewModel).clearSelection()
        viewModel.uploadState().assignData(false)
        (capturedC as () -> Unit).invoke()
            }
            18 -> {
        (capturedB as L_2<Any?>).value = ""
        // B is emptied first. The pending type in C is then passed with false to the callback and
        // only afterwards reset to PermissionType.NONE, so it must be read before the reset.
        val permissionState = capturedC as L_2<Any?>
        (capturedA as (PermissionType, Boolean) -> Unit).invoke(
            permissionState.value as PermissionType, false
        )
        permissionState.value = PermissionType.NONE
            }
            // The cast inside remove smart-casts capturedA to PermissionModel, which lets the next
            // line read its type. The model leaves the list in B, and its type goes into C.
            19 -> {
        ((capturedB as L_2<*>).value as MutableList<Any?>).remove(capturedA as PermissionModel)
        (capturedC as L_2<Any?>).value = capturedA.type
            }
            20 -> {
        val viewModel = capturedA as CommunitiesViewModel
        // Same empty-list check as case 1, but an empty list also reloads banners and loads
        // communities with an empty string.
        if (((capturedC as L_2<*>).value as BaseListUIModel<*>).data.isEmpty()) {
            (capturedB as BannersViewModel).loadBanners()
            viewModel.loadCommunities("", true)
        } else viewModel.communitiesState().hideError()
            }
            21 -> {
        val message = capturedA as MessageUIModel
        if (message.mediaType == MessageType.IMAGE) {
            (capturedB as (ImagePreviewParam) -> Unit).invoke(
                ImagePreviewParam(
                    0,
                    mutableListOf(
                        ImageUIModel(image = message.image)
                    )
                )
            )
        } else if (message.mediaType == MessageType.VIDEO) {
            val videoPlayerUIModel = message.videoPlayerUIModel
            if (videoPlayerUIModel != null) {
                (capturedC as (VideoPlayerUIModel) -> Unit).invoke(videoPlayerUIModel)
            }
        }
            }
            22 -> {
        (capturedA as (String) -> Unit).invoke((capturedB as MessageUIModel).message ?: "")
        (capturedC as () -> Unit).invoke()
            }
            23 -> {
        (capturedA as RatingViewModel).ratingState.assignData(((capturedB as L_2<*>).value as BaseUIModel<*>).data)
        (capturedC as () -> Unit).invoke()
            }
            24 -> {
        (capturedA as AudioRecorder).stopRecording()
        (capturedB as (RecordingState) -> Unit).invoke(RecordingState.FINISHED)
        (capturedC as L_2<Any?>).value = RecordingState.FINISHED
            }
            25 -> {
        val communityId = ((capturedC as L_2<*>).value as CommunityUI).id
        val viewModel = capturedA as PostsViewModel
        val source = capturedB as Result
        // The log reads isRefreshing before the next line sets it, so it shows the previous value.
        AppLogger.log(
            "AppDebug: refreshPosts ${viewModel.isRefreshing}" +
                    "  isEmpty = ${viewModel.postsState.data.isEmpty()} "
        )
        viewModel.isRefreshing = true
        viewModel.communityId = communityId
        // isRefreshing and communityId are already assigned when the chosen load runs. Success
        // passes its data to loadFilteredPosts, Error calls loadPosts, Loading passes its isMore
        // flag to loadPostsFor, and NeedCompleteAuth calls loadMorePosts.
        when (source) {
            is Result.Success -> viewModel.loadFilteredPosts(true, source.data, true)
            is Result.Error -> viewModel.loadPosts(true, true)
            is Result.Loading -> viewModel.loadPostsFor(source.isMore, true, true)
            is Result.NeedCompleteAuth -> viewModel.loadMorePosts(true, true)
        }
            }
            // After banners reload and B is set true, a null callback in C is simply skipped. Case
            // 27 differs in slots: the flag sits in C and the callback in B receives true.
            26 -> {
        (capturedA as BannersViewModel).loadBanners()
        (capturedB as L_2<Any?>).value = true
        (capturedC as (() -> Unit)?)?.invoke()
            }
            27 -> {
        (capturedA as BannersViewModel).loadBanners()
        (capturedC as L_2<Any?>).value = true
        (capturedB as (Boolean) -> Unit).invoke(true)
            }
            28 -> {
        val timeState = capturedA as c0_2
        // Values below 10 get a leading zero. For example, a() of 7 and g() of 5 give "07:05",
        // while 12 and 30 give "12:30". The text goes to the callback and C is set false.
        val minutes =
            if (timeState.a() >= 10) timeState.a().toString() else "0${timeState.a()}"
        val seconds =
            if (timeState.g() >= 10) timeState.g().toString() else "0${timeState.g()}"
        (capturedB as (String) -> Unit).invoke("$minutes:$seconds")
        (capturedC as L_2<Any?>).value = false
            }
            else -> {
        (capturedA as StoriesViewModel).viewerState().showData(false)
        (capturedB as AppInfoViewModel).clearSelection()
        (capturedC as () -> Unit).invoke()
            }
        }
        // Every case except 14 reaches this return, including the final branch that any index
        // above 28 or below 0 takes.
        return Unit
    }
}
