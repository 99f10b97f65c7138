/*
 * Packs many small UI actions into one zero-argument function object: the integer kind picks a
 * branch, which casts the untyped first and second slots to what that branch needs. The branch
 * then calls a view model, forwards a value to a callback, or writes Compose state. Nothing is
 * checked at construction, so a kind paired with slots of the wrong types fails with a cast
 * exception only when invoked. Any kind without its own branch runs the else branch.
 */
package app.nav.profile

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState as ComposeState
import androidx.navigation.NavHostController
import com.soldenor.modules.countries.data.model.Country as CountryItem
import app.date.formatDateParam
import app.navigation3.MenuRoute
import app.navigation3.NavItem
import app.navigation3.Route
import app.player.ui.AudioUI
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.DateParam
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatsViewModel
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.rating.presentation.RatingUIModel
import com.soldenor.modules.rating.presentation.param.RatingParam
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import community.applications.details.ApplicationDetailsEdit
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import permission.model.PermissionModel
import stories.StoryViewModel

/**
 * The suppression covers casts to generic and function types such as ComposeState<Boolean>: only
 * the raw class is checked at the cast, so a wrong type argument surfaces later, where the value
 * is used.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * The arguments land in swapped slots: the view model goes in first and the callback in
     * second, which is the arrangement kind 13 reads.
     */
    constructor(onUsersSelected: (ArrayList<*>) -> Unit, usersViewModel: UsersViewModel) :
        this(13, usersViewModel, onUsersSelected)

    /**
     * Most branches end in Unit so the result is Unit whatever the last call returned. Kind 5
     * returns its test's result instead.
     *
     * Kinds 4, 17 to 20 and 28 were library lambdas that R8 merged into this class (coil's
     * ComponentRegistry, Ktor's CIO/OkHttp engines, Url and WebSocket extensions, Regex); the
     * libraries run their own copies, and nothing in the app builds those kinds, so they are not
     * kept here. Kinds 2 and 3 (a profile input reset and a ProfileDetailsViewModel refresh) named
     * view-model members that exist nowhere in the app, and nothing builds those kinds either.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // An empty id is an empty class (ClassUI.isEmpty): no class filter.
            val ui = ClassUI("")
            (first as UsersViewModel).requestUsers(second as UserType, ui, null)
            Unit
        }
        1 -> {
            val name = (second as CountryItem).name
            (first as (String) -> Unit)(name)
            Unit
        }
        // Returns a Boolean that is true only for a MenuRoute item with a non-null, non-empty
        // string, so a MenuRoute item with "" or with null gives false.
        5 -> (first as NavItem).route == MenuRoute && !(second as String?).isNullOrEmpty()
        6 -> {
            val route = (second as NavItem).route
            (first as (Route?) -> Unit)(route)
            Unit
        }
        7 -> {
            (second as ComposeState<Boolean>).value = false
            (first as ChatsViewModel).requestChats(true, false)
            Unit
        }
        8 -> {
            (first as (ChatUIModel) -> Unit)(second as ChatUIModel)
            Unit
        }
        // Removes the first equal entry from the list held in the state and does nothing if it is
        // absent; the list is changed in place and the state's value is not reassigned.
        9 -> {
            ((second as ComposeState<*>).value as MutableList<PermissionModel>).remove(first as PermissionModel)
            Unit
        }
        10 -> {
            (first as BannersViewModel).requestBanners()
            (second as CommunitiesViewModel).requestCommunities("", true)
            Unit
        }
        // The callback runs only when the message carries a video model; otherwise the call does
        // nothing.
        11 -> {
            (first as MessageUIModel).videoPlayerUIModel?.let { (second as (VideoPlayerUIModel) -> Unit).invoke(it) }
            Unit
        }
        12 -> {
            (second as ComposeState<MessageUIModel?>).value = first as MessageUIModel
            Unit
        }
        13 -> {
            // The selection is read when the object is invoked, not when it is built, so each call
            // hands over the current list.
            val list = (first as UsersViewModel).getSelectedUsers()
            (second as (ArrayList<*>) -> Unit)(list)
            Unit
        }
        14 -> {
            // Reads the state at call time; a null value or null data makes a cast throw before
            // rateItem runs.
            val param: RatingParam =
                (((second as ComposeState<*>).value as BaseUIModel<*>).data as RatingUIModel).param
            (first as RatingViewModel).rateItem(param)
            Unit
        }
        15 -> {
            (first as RatingViewModel).ratingState.hideError()
            (second as () -> Unit).invoke()
            Unit
        }
        16 -> {
            val id = (second as CommunityDetailsUI).id
            (first as RatingViewModel).requestUserFeedback(id)
            Unit
        }
        21 -> {
            // The whole application is serialized to a JSON string and carried as the route
            // argument of ApplicationDetailsEdit, so the destination gets a text copy of the
            // model.
            val app = Json.encodeToString(ApplicationUiModel.serializer(), second as ApplicationUiModel)
            (first as NavHostController).navigate(ApplicationDetailsEdit(app))
            Unit
        }
        22 -> {
            (first as (ApplicationUiModel) -> Unit).invoke(second as ApplicationUiModel)
            Unit
        }
        23 -> {
            (first as (AudioUI) -> Unit).invoke(second as AudioUI)
            Unit
        }
        24 -> {
            // With no date selected this falls back to 0, the epoch. The instant is read in UTC,
            // where the picker places its midnight, so 0 gives 1 January 1970 in every device
            // zone.
            val ms = (first as DatePickerState).selectedDateMillis ?: 0L
            // For example, a selection of 86400000 ms is 2 January 1970 in UTC, giving
            // DateParam(2, 1, 1970) before formatting.
            val date = Instant.fromEpochMilliseconds(ms).toLocalDateTime(TimeZone.UTC).date
            val formatted = DateParam(date.dayOfMonth, date.monthNumber, date.year).formatDateParam()
            (second as (String) -> Unit).invoke(formatted)
            Unit
        }
        // Starts the home data request, then stores the current time in epoch milliseconds in the
        // state.
        25 -> {
            (first as TeacherHomeViewModel).requestHomeData()
            (second as ComposeState<Long?>).value = Clock.System.now().toEpochMilliseconds()
            Unit
        }
        26 -> {
            // Unmutes only when the flag is false; when it is true the story's muted state is left
            // as it is.
            if (!(second as ComposeState<Boolean>).value) {
                (first as StoryViewModel).isMuted.value = false
            }
            Unit
        }
        // Resets the story view model to no story, index 0 and unmuted, and only then calls the
        // callback, so the callback runs after all three resets.
        27 -> {
            val vm = first as StoryViewModel
            vm.storyState.value = null
            vm.storyIndex.value = 0
            vm.isMuted.value = false
            (second as () -> Unit).invoke()
            Unit
        }
        else -> {
            // Appends one blank nap-time entry, built by ItemInfoUI.create() with two empty
            // statuses, to a copy of the list, so three nap times become four. The original model
            // is left unchanged, and the callback receives a copy.
            val ui = second as ReportCategoriesInfoUI
            val napTimes = ui.napTimes.toMutableList().apply {
                add(
                    ItemInfoUI.create().copy(
                        status = listOf(
                            InfoStatusUI("", "", false, null),
                            InfoStatusUI("", "", false, null),
                        )
                    )
                )
            }
            (first as (ReportCategoriesInfoUI) -> Unit).invoke(ui.copy(napTimes = napTimes))
            Unit
        }
    }
}
