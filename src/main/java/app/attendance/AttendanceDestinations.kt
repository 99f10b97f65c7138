package app.attendance

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.toRoute
import app.navigation2.ChildAttendance
import app.navigation2.EventDetailsRoute
import app.navigation2.EventsRoute
import app.navigation2.TeacherAttendanceRoute
import attendance.AddAttendanceRoute
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.modules.attendance.add.presentation.view.ChildAttendanceMainContent
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar
import com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreen
import com.soldenor.modules.reports.events.list.presentation.view.EventsScreenActivity
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The attendance part's screens in a home's navigation (the parent and teacher homes): the
 * teacher's attendance (the add dialog's and the menu's attendance entry) and the events list (the
 * menu's events entry) and the child's attendance (the parent menu's attendance entry), as the app's route table (ScreenDestination) maps these routes. Each screen
 * leaves through [back] and opens the next screen through [navigate].
 */
fun NavGraphBuilder.attendanceDestinations(
    counts: CMCountViewModel,
    navigate: (Any) -> Unit,
    back: () -> Unit
) {
    composable<TeacherAttendanceRoute> { AddAttendanceRoute(onFinish = back) }
    composable<EventsRoute> {
        EventsScreenActivity(counts, back) { event -> navigate(EventDetailsRoute(eventID = event.id)) }
    }
    // An event of the list (or of a notification's link): the route carries its id only, so the
    // nursery's events are asked for again and the one with that id is shown.
    composable<EventDetailsRoute> { entry ->
        val eventID = entry.toRoute<EventDetailsRoute>().eventID
        val eventsViewModel: EventsViewModel = koinViewModel()
        val events by eventsViewModel.events.uiModel.collectAsState()
        LaunchedEffect(eventID) { eventsViewModel.requestEvents() }
        events.data.firstOrNull { it.id == eventID }?.let { event ->
            Column {
                SoldeNorToolBar(title = event.title, onBackClick = back)
                EventDetailsScreen(event, eventsViewModel, koinViewModel())
            }
        }
    }
    // The parent menu's attendance entry: the child's month of attendance.
    composable<ChildAttendance> { entry -> ChildAttendanceMainContent(entry.toRoute<ChildAttendance>().childID, counts, back) }
}
