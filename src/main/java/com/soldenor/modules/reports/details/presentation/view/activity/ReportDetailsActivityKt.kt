/*
 * Shows one report's details. ReportDetailsContainer wraps ReportDetailsScreen in a back scaffold.
 * The screen gets its view models from Koin, marks report notifications read and requests the
 * report once. It then builds a Scaffold whose top bar (ContentLambda) and content (DetailsLambda)
 * share one NavHostController, one error flag and the loaded report state. Tab clicks in the top
 * bar navigate that controller, and the content's NavHost renders the chosen tab from ScreensMap.
 * A successful delete, read from the view model's delete state, calls onFinish.
 */
package com.soldenor.modules.reports.details.presentation.view.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import app.navigation.screens.ScreensMap
import com.soldenor.base.data.NotificationType
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import theme.AppColors
import theme.LocalizedStrings

@Composable
fun ReportDetailsScreen(
    reportID:String,
    onEditCLick:(String) -> Unit,
    onImagesView: (String) -> Unit,
    onViewChildProfile: (String) -> Unit,
    chatWithTeacher: (String) -> Unit,
    onAIReportClick: (String,String) -> Unit,
    onFinish:() -> Unit
) {
    val viewModel = koinViewModel<ReportDetailsViewModel>()
    val cmViewModel:CMCountViewModel = koinViewModel()
    // koinInject resolves AppInfoViewModel as a plain dependency, not through the ViewModel store
    // the two koinViewModel calls use.
    val infoViewModel = koinInject<AppInfoViewModel>()
    // Kept as a State object rather than delegated, so ContentLambda reads its value itself when
    // deciding the edit action.
    val userType = infoViewModel.userType.collectAsState()
    val listState = rememberLazyListState()
    // Both the top bar and the NavHost must get this same instance, or tab clicks would not change
    // the content.
    val navController = rememberNavController()
    // Shared with ScreensMap through DetailsLambda; every tab click resets it to false.
    val errorState = remember { mutableStateOf(false) }
    val state by viewModel.reportDetails.uiModel.collectAsState()
    val deleteState by viewModel.deleteSender.uiModel.collectAsState()
    // The key never changes, so this runs once when the screen enters composition; a new reportID
    // on a screen that is still composed would not request again.
    LaunchedEffect(true) {
        ReportDetailsEffect(cmViewModel,viewModel,reportID)
        // The user type decides the edit action; it was read at the app's start, before a sign-in.
        infoViewModel.getUserTypeIfEmpty()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Scaffold's inner padding (it) goes to DetailsLambda so the tab content sits below
        // the top bar.
        Scaffold(
            topBar = {
                ContentLambda(
                    onFinish,
                    userType,
                    onEditCLick,
                    reportID,
                    state,
                    onViewChildProfile,
                    errorState,
                    listState,
                    navController
                )
            },
            content = {
                DetailsLambda(
                    viewModel,
                    reportID,
                    onFinish,
                    navController,
                    chatWithTeacher,
                    onAIReportClick,
                    state,
                    onImagesView,
                    deleteState,
                    errorState,
                    it
                )
            }
        )
    }

}

@Composable
fun ReportDetailsContainer(
    reportID: String,
    onImagesView: (String) -> Unit,
    onEditCLick: (String) -> Unit,
    onViewChildProfile: (String) -> Unit,
    chatWithTeacher: (String) -> Unit,
    onAIReportClick: (String, String) -> Unit,
    onFinish: () -> Unit
) {
    BackScaffold(
        onFinish = onFinish,
        content = {
            ReportDetailsScreen(
                reportID,
                onEditCLick,
                onImagesView,
                onViewChildProfile,
                chatWithTeacher,
                onAIReportClick,
                onFinish
            )
        }
    )
}

/** Marks the report notifications read and loads report [reportID]. */
internal fun ReportDetailsEffect(
    cmViewModel: CMCountViewModel,
    viewModel: ReportDetailsViewModel,
    reportID: String
) {
    // ReportDetailsEffect is not a suspend function, so both calls are issued one after the other
    // inside the effect's coroutine.
    cmViewModel.markScreenMessagesRead(NotificationType.REPORT.value)
    viewModel.requestReportDetails(reportID)
}

/** The report's tabs, in the order the tab row shows them. */
private val reportTabs = listOf(
    ReportDetailsScreens.MainInfoScreenView.INSTANCE,
    ReportDetailsScreens.ActivitiesScreenView.INSTANCE,
    ReportDetailsScreens.CommentsScreenView.INSTANCE,
    ReportDetailsScreens.ImagesScreenView.INSTANCE,
)

/**
 * The details' top bar: back, the child's name (tapping it opens the child's profile), edit for a
 * teacher, and the tab row that switches the content's destination.
 */
@Composable
internal fun ContentLambda(
    onFinish: () -> Unit,
    userType: State<UserType>,
    onEditCLick: (String) -> Unit,
    reportID: String,
    state: BaseUIModel<ReportDetailsUI>,
    onViewChildProfile: (String) -> Unit,
    errorState: MutableState<Boolean>,
    listState: LazyListState,
    navController: NavHostController
) {
    // Non-null name parts are joined with a space: first "First" and last null gives "First"; both
    // null gives "", and ifEmpty then shows the daily-report title.
    val student = state.data.student
    val title = listOfNotNull(student?.firstName, student?.lastName).joinToString(" ")
    val strings = LocalizedStrings.strings
    // Observed as state so the tab highlight recomposes whenever navigation changes the current
    // destination.
    val current by navController.currentBackStackEntryAsState()
    Column(Modifier.fillMaxWidth()) {
        SoldeNorToolBar(
            title = title.ifEmpty { strings.dailyReport },
            onBackClick = onFinish,
            onActionClick = if (userType.value == UserType.TEACHER) ({ onEditCLick(reportID) }) else null,
            onClick = { state.data.studentId.takeIf { it.isNotEmpty() }?.let(onViewChildProfile) }
        )
        // The row's scroll position lives in the listState remembered by ReportDetailsScreen.
        LazyRow(state = listState, modifier = Modifier.fillMaxWidth()) {
            items(reportTabs.size) { index ->
                val tab = reportTabs[index]
                // A tab is selected when the current route ends with the tab class's simple name;
                // a missing entry or route counts as unselected.
                val selected = current?.destination?.route?.endsWith(tab.javaClass.simpleName) == true
                TextButton(onClick = {
                    errorState.value = false
                    navController.navigate(tab) {
                        // launchSingleTop keeps a second click on the open tab from stacking
                        // another copy of it.
                        launchSingleTop = true
                        // Popping back to the start destination, which stays, keeps at most two
                        // entries: after Main, Activities, Comments the stack is Main, Comments.
                        popUpTo(navController.graph.startDestinationId)
                    }
                }) {
                    Text(
                        text = when (index) {
                            0 -> strings.mainInfo
                            1 -> strings.activities
                            2 -> strings.comments
                            else -> strings.images
                        },
                        color = if (selected) AppColors.primary else AppColors.titleText
                    )
                }
            }
        }
    }
}

/**
 * The details' content: the tab destinations (ScreensMap) for the loaded report. A successful
 * delete closes the screen.
 */
@Composable
internal fun DetailsLambda(
    viewModel: ReportDetailsViewModel,
    reportID: String,
    onFinish: () -> Unit,
    navController: NavHostController,
    chatWithTeacher: (String) -> Unit,
    onAIReportClick: (String, String) -> Unit,
    state: BaseUIModel<ReportDetailsUI>,
    onImagesView: (String) -> Unit,
    deleteState: BaseUIModel<Any?>,
    errorState: MutableState<Boolean>,
    padding: PaddingValues
) {
    // Keyed on isSuccess, so the effect runs on first composition and again on each change; only a
    // true value closes the screen.
    LaunchedEffect(deleteState.isSuccess) {
        if (deleteState.isSuccess) onFinish()
    }
    // Every entry in reportTabs must be registered by ScreensMap, because navigating to a
    // destination missing from the graph throws.
    NavHost(
        navController = navController,
        startDestination = ReportDetailsScreens.MainInfoScreenView.INSTANCE,
        modifier = Modifier.fillMaxSize().padding(padding),
        builder = ScreensMap(viewModel, chatWithTeacher, onAIReportClick, reportID, onImagesView, errorState)
    )
}
