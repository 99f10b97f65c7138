/*
 * Routes many unrelated UI, permission, media and socket callbacks through one function object,
 * with the branch fixed by the kind integer given at construction. The viewModel and state slots
 * are untyped, and each branch casts them and the argument to the types it expects. A caller must
 * therefore pair each kind with matching objects, or the cast throws ClassCastException. Most
 * branches act for their side effects and return Unit, while kinds 3, 5 and 6 return whatever
 * their delegated call produces. Kinds 2 and 17 split one selected-media list between them, and
 * the first item's media type decides which branch acts.
 */
package app.callbacks2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import app.chat.screen.ChatLambda
import app.chat.screen.ChatScreenRoute
import app.community.ComposeLambda
import app.coroutines.HandlerDispatcher
import app.errors.ValueFormats
import app.gallery.serializers.MediaUploadModel
import app.model.serialization.ShowCommentsParam
import app.nav.profile.DispatchLambda
import app.player.FloatState
import app.player.PauseCommand
import app.player.PlaybackCommand
import app.player.SeekTo
import app.video.VideoMediaHandler
import com.soldenor.core.data.local.UserType
import com.soldenor.core.permissions.PermissionLauncher
import com.soldenor.core.permissions.PermissionStatus
import com.soldenor.core.permissions.PermissionType
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import com.soldenor.modules.invoices.presentation.viewmodel.RequestChildInvoicesAction
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.stories.presentation.NewStoriesViewModel
import com.soldenor.modules.timetable.presentation.viewmodel.TimeTableViewModel
import io.ktor.client.engine.cio.Endpoint
import io.ktor.network.sockets.CIOReaderKt
import io.ktor.network.sockets.InetSocketAddress
import io.ktor.network.tls.TLSConfigBuilder
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import logging.AppLogger
import stories.StoryViewModel

/**
 * The meaning of viewModel and state differs per kind, so the same instance can only be used with
 * the argument type that its kind expects.
 */
class ActionCallback(
    private val kind: Int,
    private val viewModel: Any?,
    private val state: Any?
) : Function1<Any?, Any> {

    /**
     * Every branch casts p1 before doing anything else, so a mismatched argument fails at the cast
     * before any state is changed.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // Resets the post list and the post being edited
                val mediaType = p1 as MediaSourceType
                // Only the POSTS source triggers the reset, and any other source returns Unit with
                // nothing changed; the edited post is replaced by a freshly built default
                // PostModel.
                if (mediaType == MediaSourceType.POSTS) {
                    val vm = viewModel as PostsViewModel
                    vm.posts.showData(emptyList(), true)
                    val addModel = state as AddEditPostViewModel
                    addModel.postModel.assignData(PostModel())
                }
                return Unit
            }

            1 -> {
                // Permission request result
                val status = p1 as Map<*, *>
                val launcher = viewModel as PermissionLauncher
                val req = state as MutableState<PermissionType>
                // Every entry writes to the same req.value permission and ignores the map key;
                // false becomes SHOW_RATIONAL and true becomes GRANTED, and a non-Boolean value
                // throws at the cast.
                status.forEach { (_, value) ->
                    if (!(value as Boolean)) {
                        launcher.launcher.setStatus(
                            req.value,
                            PermissionStatus.SHOW_RATIONAL
                        )
                    } else {
                        launcher.launcher.setStatus(
                            req.value,
                            PermissionStatus.GRANTED
                        )
                    }
                }
                return Unit
            }

            2 -> {
                // Non-video media opens the chat screen
                val list = p1 as List<MediaUploadModel>
                val first = list.firstOrNull()
                // An empty list also passes this check; for example, a list of size 0 logs
                // "onNewMedia  0", hands the empty list to the chat view model and still
                // navigates.
                if (first == null || first.mediaType != MediaType.VIDEO) {
                    AppLogger.log("AppDebug  onNewMedia  " + list.size)
                    val vm = viewModel as ChatViewModel
                    vm.setImages(list)
                    val nav = state as NavController
                    nav.navigate(ChatScreenRoute)
                }
                return Unit
            }

            3 -> {
                val qname = p1 as Modifier
                val mutableMessage = viewModel as MutableState<MessageUIModel?>
                val rcallback = ChatLambda(1, mutableMessage)
                val invoke2 = DispatchLambda(12, state as MessageUIModel, mutableMessage)
                val invoke1 = ComposeLambda(11, invoke2, rcallback)
                // The result is the wrapped Modifier rather than Unit, with its factory built from
                // the mutable message state and the message held in state.
                return qname.composed(factory = invoke1)
            }

            4 -> {
                val user = p1 as ClassUI
                // Picking the all-classes entry sends null as the class filter, and any other
                // class is passed on as it is; the third argument is always null here.
                val finalNewUser = if (user.isAllClasses()) null else user
                val vm = viewModel as UsersViewModel
                vm.requestUsers(state as UserType, finalNewUser, null)
                return Unit
            }

            5 -> {
                val block = p1 as TLSConfigBuilder
                // Passes the endpoint and address from the two slots, plus the builder argument,
                // to Endpoint.c and returns its result unchanged.
                return Endpoint.c(viewModel as Endpoint, state as InetSocketAddress, block)
            }

            6 -> {
                val buffer = p1 as ByteBuffer
                // Passes the counter, the channel and the buffer argument along and returns
                // whatever comes back.
                return CIOReaderKt.a(
                    viewModel as Ref.IntRef,
                    state as ReadableByteChannel,
                    buffer
                )
            }

            7 -> {
                // Adds the given amount to the comment count of the shown post
                val channel = p1 as Int
                // The !! throws NullPointerException if the state currently holds null.
                val comments = (state as MutableState<ShowCommentsParam?>).value!!
                val vm = viewModel as PostsViewModel
                val postIdEvent = comments.postId
                val currentList = vm.posts.getData().toMutableList()
                // indexOfFirst gives -1 when no post has the id, and in that case the list is left
                // as it is and not shown again.
                val index = currentList.indexOfFirst { it.id == postIdEvent }
                if (index != -1) {
                    val currentItem = currentList[index]
                    // For example, commentsCount 9 with p1 = 1 gives 10 and the text from
                    // formatCount(10); a negative p1 lowers the count.
                    val updatedItem = currentItem.copy(
                        commentsCount = currentItem.commentsCount + channel,
                        commentsCountText = ValueFormats.formatCount(currentItem.commentsCount + channel)
                    )
                    currentList[index] = updatedItem
                    // The edit is made on a copy from toMutableList, so showData receives a new
                    // list instance rather than the one returned by getData.
                    vm.posts.showData(currentList, true)
                }
                return Unit
            }

            8 -> {
                // Removes the media with the given id
                p1 as Boolean
                val mid = state as String
                val vm = viewModel as NewStoriesViewModel
                val list = vm.images.value
                // Only the first image with a matching id is removed, and an id that is not found
                // leaves the images unchanged.
                val index = list.indexOfFirst { it.id == mid }
                if (index != -1) {
                    // The value is replaced by a fresh list built from the current value, so the
                    // previous list object itself is never mutated.
                    vm.images.value = vm.images.value.toMutableList().apply { removeAt(index) }
                }
                return Unit
            }

            9 -> {
                // A tap on the left half goes back one story, elsewhere forward
                val offset = p1 as Offset
                // For example, a width of 1080 gives a middle of 540, so a tap at x = 300 goes
                // back, and a tap at x = 540 or more calls nextStory.
                val screenWidth = (viewModel as PointerInputScope).size.width.toFloat()
                val tapPosition = offset.x
                val middlePoint = screenWidth / 2
                val storyViewModel = state as StoryViewModel
                if (tapPosition < middlePoint) {
                    // The guard keeps storyIndex from going below 0; a left tap on the first story
                    // does nothing.
                    if (storyViewModel.storyIndex.value > 0) {
                        storyViewModel.storyIndex.value--
                    }
                } else {
                    storyViewModel.nextStory()
                }
                return Unit
            }

            10 -> {
                val text = p1 as String
                // The isBlank test covers the empty string too, so whitespace-only text such as "
                // " clears the description to null, and any other text is stored unchanged with
                // its spaces.
                val newValue = if (text.isEmpty() || text.isBlank()) null else text
                val callback = viewModel as Function1<ItemInfoUI, Unit>
                val item = state as ItemInfoUI
                // The item is not edited in place; a copy carrying the new description is handed
                // to the callback.
                callback(
                    item.copy(
                        description = newValue
                    )
                )
                return Unit
            }

            11 -> {
                val day = p1 as Int
                val slectedDay = day
                val mutableDay = state as MutableState<Int?>
                // The local state is set before the view model is told, and both receive the same
                // day.
                mutableDay.value = slectedDay
                val vm = viewModel as TimeTableViewModel
                vm.selectDay(slectedDay)
                return Unit
            }

            12 -> {
                val cause = p1 as Throwable?
                val handler = viewModel as HandlerDispatcher
                // Removes the pending Runnable from the dispatcher's handler for any cause, null
                // included.
                handler.handler.removeCallbacks(state as Runnable)
                return Unit
            }

            13 -> {
                val item = p1 as Attendance
                val toggleDropdown = state as MutableState<Boolean>
                // Closes the dropdown first, then passes the chosen attendance's type on.
                toggleDropdown.value = false
                val vm = viewModel as AddAttendanceViewModel
                vm.updateParam(item.type)
                return Unit
            }

            14 -> {
                val showPast = p1 as Boolean
                val vm = viewModel as InvoicesViewModel
                val kidIdEvent = state as String

                // Whether the request runs is left to vm.gate, which receives showPast and an
                // action built from the view model, the flag and the kid id.
                vm.gate.ifValidToCall(
                    showPast,
                    null,
                    RequestChildInvoicesAction(vm, showPast, kidIdEvent)
                )
                return Unit
            }

            15 -> {
                // Clears focus, then runs the stored no-argument action.
                p1 as String
                (viewModel as FocusManager).clearFocus()
                (state as () -> Unit).invoke()
                return Unit
            }

            16 -> {
                val currentProgress = p1 as PlaybackCommand
                val isFloat = currentProgress is FloatState
                val isStopTime = currentProgress is PauseCommand
                val event = currentProgress is SeekTo

                // Each command type maps to one player call; any other PlaybackCommand throws
                // NoWhenBranchMatchedException.
                when {
                    isFloat -> {
                        (viewModel as ExoPlayer).play()
                    }

                    isStopTime -> {
                        (viewModel as ExoPlayer).pause()
                    }

                    event -> {
                        // The same converted position goes both to the player seek and into the
                        // MutableLongState, so the two stay in step.
                        val toLong = (currentProgress as SeekTo).position.toLong()
                        (viewModel as ExoPlayer).seekTo(toLong)

                        val vModel = state as MutableLongState
                        vModel.longValue = toLong
                        return Unit
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            17 -> {
                // Video media goes to the video upload
                val list = p1 as List<MediaUploadModel>
                val first = list.firstOrNull()
                // This mirrors kind 2: only a non-empty list whose first item is a video gets
                // here, and a mixed list is routed by that first item alone.
                if (first != null && first.mediaType == MediaType.VIDEO) {
                    val vm = viewModel as VideoUploadViewModel
                    // reset runs before the handler receives the new list.
                    vm.reset()
                    (state as VideoMediaHandler).onMediaSelected(list)
                }
                return Unit
            }

            else -> {
                // Tap on the video toggles playback and the overlay
                p1 as Offset
                // Every kind not matched above lands here, not only one particular value.
                AppLogger.log(
                    "AppDebug: VideoPlayer onTap"
                )
                val player = viewModel as ExoPlayer
                val isActivePlay = player.isPlaying

                val showOverLay = state as MutableState<Boolean>
                // isPlaying is read once before acting, so the overlay is shown while paused and
                // hidden while playing.
                if (isActivePlay) {
                    player.pause()
                    showOverLay.value = true
                } else {
                    player.play()
                    showOverLay.value = false
                }
                return Unit
            }
        }
    }
}
