/*
 * ActionLambda is a single one-argument function that stands in for many UI callbacks, choosing
 * its body by the integer tag given at construction. Each instance holds a target, usually a view
 * model or NavHostController, and an argument captured when it was built; invoke casts p1, target
 * and argument to the types the selected branch expects and calls into them. Instances share no
 * state, and a caller must pair each tag with matching target and argument types. Any tag not
 * listed runs the chat-list branch.
 */
package app.ui.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatsViewModel
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.data.model.GalleryType
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel2
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentReportsViewModel
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.RequestReportsByChildAction
import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import kotlinx.coroutines.sync.Mutex
import logging.AppLogger
import app.gallery.serializers.MediaUploadModel
import routes.BlockedUsersRoute
import routes.CommunityDetailRouteArgs
import model.UserItem

/**
 * Several small callbacks merged into one class; [tag] selects the body,
 * [target] and [argument] are the values each body captured.
 */
class ActionLambda(
    val tag: Int,
    val target: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {
    /**
     * Each tag expects fixed runtime types for p1, target and argument; a mismatched pairing fails
     * with ClassCastException at the first cast. Tag 25 returns a value, and every other tag returns
     * Unit.
     *
     * Tags 3, 6, 7, 8, 9, 15, 18 and 24 are not kept: 8 was a Ktor lambda (HttpAuthHeader) that R8
     * merged in, 7 and 9 were the item lambdas of AppTabBar's and ClassesDialog's lists, which
     * those composables build themselves, and 3, 6, 15, 18 and 24 named classes that exist nowhere
     * in the app (the child of an assessment, ClickGuard/OrderItem, Cancellable, LikedStatesHolder,
     * DisposeLambda). Nothing in the app builds any of these tags.
     */
    override fun invoke(p1: Any?): Any? {
        // Dispatch reads the tag property once, so branch-local names such as tag in branch 2
        // cannot change which branch runs.
        when (tag) {
            0 -> {
                val isRefreshing = p1 as Boolean
                // The review id comes from the captured CommunityDetailsUI, while p1 supplies the
                // refresh flag passed to requestFeedback.
                val reviewId = (argument as CommunityDetailsUI).id
    
                (target as RatingViewModel).requestFeedback(reviewId, isRefreshing)
            }

            1 -> {
                val hasError = p1 as Boolean
                val placeId = argument as String
    
                (target as WorkingHoursViewModel).requestWorkingHours(placeId)
            }

            2 -> {
                val isRefreshing = p1 as Boolean
                val vm = target as CommunitiesViewModel
                val tag = argument as FilterTag
                // Rebuilds the whole tag list, flipping isSelected only where the id matches the
                // captured FilterTag; for [a(false), b(true)] with b captured the result is
                // [a(false), b(false)]. Entries with duplicate matching ids all flip, and the
                // others are kept as the same objects.
                val models = vm.tags.uiModel.value.data.map {
                    if (it.id == tag.id) {
                        it.copy(isSelected = !it.isSelected)
                    } else it
                }
    
                // The rebuilt list replaces the data held by vm.tags, so selection is toggled
                // without mutating the old entries.
                vm.tags.showData(models, true)
            }

            // Releases the captured Mutex with a null owner; kotlinx Mutex.unlock throws
            // IllegalStateException when the mutex is not locked.
            4 -> {
                val cause = p1 as Throwable
    
                (target as Mutex).unlock(null)
            }

            5 -> {
                val isRefreshing = p1 as Boolean
                val vm = target as ParentReportsViewModel
                val childID = argument as String
                // The action is built before the check, and the lambda handed to ifValidToCall
                // only calls it; whether the request runs for this refresh flag is up to
                // ifValidToCall.
                val action = RequestReportsByChildAction(vm, isRefreshing, childID)
    
                vm.reports.ifValidToCall(isRefreshing, null) { action.invoke() }
            }

            10 -> {
                val source = p1 as MediaSourceType
                val viewModel = target as AddImagesViewModel
                // The image list is replaced by a new empty list before the captured callback
                // runs, so the callback sees no images.
                viewModel.images.value = arrayListOf()
                (argument as () -> Unit).invoke()
            }

            11 -> {
                // The album type is updated first, then the captured Boolean state is set to
                // false.
                val type = p1 as AlbumType
                (target as TeacherGalleryViewModel).updateUlbumType(type)
                (argument as MutableState<Boolean>).value = false
            }

            12 -> {
                val isRefreshing = p1 as Boolean
                // Only a refresh of true requests the gallery; false does nothing, so
                // requestGallery always receives true here.
                if (isRefreshing) {
                    val id = (argument as GalleryUIModel).id
    
                    (target as GalleryViewModel).requestGallery(id, isRefreshing)
                }
            }

            13 -> {
                val classUIModel = p1 as ClassUI
                val type = GalleryType.CLASS.type
                val classId = classUIModel.id
                // The community id is read from the captured state when the class is picked, not
                // when the lambda was built, so later changes to that state are seen.
                val communityId = (argument as MutableState<CommunityUI>).value.id
    
                (target as GalleryViewModel).requestGalleries(true, type, classId, communityId)
            }

            // The post model is reset to a fresh PostModel before the captured callback is called
            // with true.
            14 -> {
                val source = p1 as MediaSourceType
    
                (target as AddEditPostViewModel).postModel.assignData(PostModel())
                (argument as (Boolean) -> Unit).invoke(true)
            }

            16 -> {
                val satisfiedState = p1 as SatisfactionStatus
                val reportDetails = (argument as MutableState<BaseUIModel<ReportDetailsUI>>).value.data
                // Report data is read from the captured state at call time, and only a PARENT user
                // type stores the chosen satisfaction state; other user types leave it unchanged.
                if (reportDetails.currentUserType == UserType.PARENT) {
                    (target as ReportDetailsViewModel).satisfactionState.value = satisfiedState
                }
            }

            17 -> {
                val gallery = p1 as GalleryResponse
                // The target list is checked only for emptiness: an empty list skips the upload,
                // otherwise the upload starts with the id of the gallery received in p1.
                if ((target as List<*>).isNotEmpty()) {
                    val galleryId = gallery.id
                    (argument as TeacherGalleryViewModel).startUpload(galleryId)
                }
            }

            19 -> {
                val imageId = p1 as String
                val viewModel = target as AddEditPostViewModel
                val index = viewModel.mediaState.data.indexOfFirst { it.id == argument as String }
    
                // indexOfFirst returns -1 when no media entry matches, and removal is skipped in
                // that case.
                if (index != -1) {
                    viewModel.removeMediaAt(index)
                }
            }

            20 -> {
                // On a CustomException the captured post is passed back to updateLikedPost.
                val error = p1 as CustomException
    
                (target as PostsViewModel).updateLikedPost(argument as PostUIModel)
            }

            21 -> {
                // The gallery selection is cleared before the captured callback runs.
                val source = p1 as MediaSourceType
                (target as TeacherGalleryViewModel).clearSelection()
                (argument as () -> Unit).invoke()
            }

            22 -> {
                val refreshing = p1 as Boolean
                val communityId = argument as String
    
                (target as GalleryViewModel).requestEventGalleries(communityId)
            }

            23 -> {
                val options = p1 as NavOptionsBuilder
                options.anim {
                    enter = 0
                    exit = 0
                }
    
                val destination = target as NavDestination
                // Only a NavGraph target can pop the back stack; any other destination type gets
                // just the animation settings above.
                if (destination is NavGraph) {
                    val navController = argument as NavHostController
                    // Pop back to the start destination unless the current destination's
                    // parent is already part of the target's hierarchy.
                    if (destination.hierarchy.none { it == navController.currentDestination?.parent }) {
                        // Pops to the graph's start destination with saveState set, so the states
                        // of the popped entries are saved rather than discarded.
                        options.popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                    }
                }
            }

            25 -> {
                val scope = p1 as DisposableEffectScope
                val owner = argument as LifecycleOwner
    
                (target as NavHostController).setLifecycleOwner(owner)
                // This is the only branch that returns a value, the DisposableEffectResult from
                // onDispose. Its empty body leaves the lifecycle owner set on the controller after
                // the effect leaves composition.
                return scope.onDispose { }
            }

            26 -> {
                val destinationCode = p1 as String
                val params = argument as CommunityDetailRouteArgs
                // The route copies the captured phone, country code and hide values and puts the
                // code received in p1 third.
                val destination = BlockedUsersRoute(
                    params.phone,
                    params.countryCode,
                    destinationCode,
                    params.hide
                )
    
                (target as NavHostController).navigate(destination)
            }

            27 -> {
                val isChecked = p1 as Boolean
                // The captured user is copied with the new checked flag rather than changed in
                // place, and toggleUser receives the copy.
                val user = (argument as UserItem).copyWithIsChecked(isChecked)
    
                (target as UsersViewModel).toggleUser(user)
            }

            28 -> {
                val state = p1 as List<MediaUploadModel>
                // Only the first upload's data reaches updateForm, so an empty list passes null
                // media; the AppInfoViewModel selection is cleared after the form update.
                AppLogger.log("AppDebug: ResetMediaStart")
                (target as ProfileViewModel2).updateForm(media = state.firstOrNull()?.data)
                (argument as AppInfoViewModel).clearMediaSelection()
            }

            else -> {
                // Every tag without its own branch lands here, so p1 must be a Boolean or the cast
                // throws.
                val isRefreshing = p1 as Boolean
                val vm = target as ChatsViewModel
                // The error is read from the current ui model at call time, so a newer result
                // changes which path runs.
                val error = vm.chatsListRes.uiModel.value.error
                // A NOT_FOUND error runs the captured callback instead of requesting. Any other
                // error, or none, requests chats again with the load-more flag set to false.
                if (error?.kind == CustomException.Kind.NOT_FOUND) {
                    (argument as () -> Unit).invoke()
                } else {
                    vm.requestChats(isRefreshing, false)
                }
            }
        }
        // Every branch except 25, which returns early, ends here and returns Unit.
        return Unit
    }
}
