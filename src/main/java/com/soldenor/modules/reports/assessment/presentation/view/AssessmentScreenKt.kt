/*
 * Builds the screens for adding and listing assessments. AddAssessmentMainContent resolves three
 * view models through Koin and copies the base view model's selected children into the assessment
 * view model. It keeps the last successful class list and passes all this state, one nav
 * controller and one dialog flag to both the toolbar and the nav host. ChildAssessmentsScreen
 * loads a child's reports and shows them as a paged list, drawing each entry with AssessmentItem.
 * BaseViewModelHost puts BaseScreen inside a back scaffold.
 */
package com.soldenor.modules.reports.assessment.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.CoreUiComponents
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import app.resources.drawables.DrawableResources
import app.ui.render.ImageComposables
import kotlinx.coroutines.flow.MutableSharedFlow
import model.CountryItem
import org.koin.compose.viewmodel.koinViewModel
import theme.LocalizedStrings

/**
 * The callbacks pass through unchanged: onFinish goes to the toolbar, and the file and assessment
 * callbacks go to the nav host.
 */
@Composable
fun AddAssessmentMainContent(
    onAssessmentClick: (AssessmentResponse) -> Unit,
    onFileSelectClick: () -> Unit,
    onFinish: () -> Unit
) {
    val assessmentViewModel: AssessmentViewModel = koinViewModel()
    // uiState is collected here and passed down as State, so the nav host reads its current value
    // when it recomposes.
    val uiState = assessmentViewModel.uiState.collectAsState()
    val baseViewModel: BaseViewModel = koinViewModel()
    val classesViewModel: ClassesViewModel = koinViewModel()
    // One controller is created here, so the toolbar and the nav host work on the same back stack.
    val navController = rememberNavController()
    // The toolbar and the nav host share this one remembered flag, so a change made by either is
    // seen by both.
    val showDialog = remember { mutableStateOf(false) }
    val classesUiModel = classesViewModel.state.uiModel.collectAsState()
    // The list starts empty and changes only on a Success model, so loading or error states keep
    // the last list shown.
    val classes = remember { mutableStateOf(emptyList<Any>()) }
    val selectedChildren = baseViewModel.selectedChildren.collectAsState()

    // Keep the assessment's children in sync with the current selection
    LaunchedEffect(selectedChildren.value) {
        // The effect runs on first composition and runs again only when the collected selection
        // value changes.
        assessmentViewModel.setSelectedChildren(selectedChildren.value)
    }

    LaunchedEffect(classesUiModel.value) {
        val uiModel = classesUiModel.value
        if (uiModel is BaseUIModel.Success<*>) {
            // The cast does not check element types at runtime. Data that is not a List throws
            // ClassCastException here.
            @Suppress("UNCHECKED_CAST")
            classes.value = uiModel.data as List<Any>
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                AddAssessmentToolBar(navController, onFinish, showDialog)
            }
        ) { paddingValues ->
            AddAssessmentNavHost(
                paddingValues,
                uiState,
                showDialog,
                classes,
                navController,
                baseViewModel,
                classesViewModel,
                assessmentViewModel,
                onFileSelectClick,
                onAssessmentClick
            )
        }
    }
}

@Composable
fun ChildAssessmentsScreen(
    modifier: Modifier = Modifier.fillMaxSize(),
    child: CountryItem,
    assessmentViewModel: AssessmentViewModel,
    onAssessmentClick: (AssessmentResponse) -> Unit
) {
    // Keyed on child, so the reports reload when a different child is passed in. Later pages come
    // from the page lambda below.
    LaunchedEffect(child) {
        assessmentViewModel.getAllReports(child)
    }

    // Arguments are positional. assessmentViewModel.children is the list source, and each row
    // forwards the tapped assessment to onAssessmentClick.
    CoreUiComponents(
        modifier,
        assessmentViewModel.children,
        MutableSharedFlow(),
        false,
        LocalizedStrings.AssessmentParentMessage,
        DrawableResources.emptyAssessmentsIcon,
        null,
        { assessment: AssessmentResponse ->
            AssessmentItem(Modifier.clickable { onAssessmentClick(assessment) }, assessment)
        },
        null,
        // Loads the requested page of the child's assessments
        { page: Int -> assessmentViewModel.getAllReports(child, page) }
    )
}

@Composable
fun AssessmentItem(modifier: Modifier, assessment: AssessmentResponse) {
    Column(
        modifier = modifier, horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            ImageComposables.showPainter(
                modifier = Modifier.size(30.dp), painterResource = DrawableResources.fileIcon()
            )
            // weight(1f) gives the name the width left after the 30dp icon, and the name wraps to
            // at most five lines.
            ToolBarTitleText(
                modifier = Modifier.padding(10.dp).weight(1f), text = assessment.fileName, maxLines = 5
            )
        }

        // A null note is shown as empty text, not removed.
        MessageText(modifier = Modifier.padding(vertical = 6.dp), message = assessment.note ?: "")
    }
}

@Composable
fun BaseViewModelHost(onFinish: () -> Unit) {
    // The view model is resolved once here and passed into BaseScreen.
    val baseViewModel: BaseViewModel = koinViewModel()

    // onFinish is passed to both the scaffold and BaseScreen.
    BackScaffold(onFinish) {
        BaseScreen(baseViewModel, onFinish)
    }
}
