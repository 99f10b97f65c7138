package com.soldenor.modules.reports.details.presentation.view.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
    val infoViewModel = koinViewModel<AppInfoViewModel>()
    val userType = infoViewModel.userType.collectAsState()
    val listState = rememberLazyListState()
    // A single controller is created here and handed to both the top bar and the content.
    val navController = rememberNavController()
    // One flag is shared by the top bar and the content, so both see the same error state. Plain
    // remember keeps it across recompositions only.
    val errorState = remember { mutableStateOf(false) }
    val state by viewModel.reportDetails.uiModel.collectAsState()
    val deleteState by viewModel.deleteSender.value.uiModel.collectAsState()
    // Keyed on a constant, so this runs once when the screen enters composition. A later change of
    // reportID does not rerun it.
    LaunchedEffect(true) {
        ReportDetailsEffect(cmViewModel,viewModel,reportID)
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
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
                    errorState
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
    // onFinish goes both to the back scaffold and to the screen, so either one can close it.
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
