package com.soldenor.modules.reports.assessment.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import colors.AppColors
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.Navigator
import com.soldenor.core.presentation.LocalAppStrings
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import state.ChildAssessmentsState

@Composable
public fun ChildAssessmentsScreenActivity(
    childID: String,
    onAssessmentClick: (AssessmentResponse) -> Unit,
    onFinish: () -> Unit,
) {
    // The view model comes from the enclosing Hilt owner, outside the Navigator, and is passed
    // down, so the content below uses this one instance.
    val mAssessmentViewModel: AssessmentViewModel = hiltViewModel()
    // The component context gets a new LifecycleRegistry of its own, separate from the host's
    // lifecycle.
    Navigator(DefaultComponentContext(LifecycleRegistry())) {
        ChildAssessmentMainContent(
            childID = childID,
            mAssessmentViewModel = mAssessmentViewModel,
            onAssessmentClick = onAssessmentClick,
            onFinish = onFinish
        )
        // System back calls onFinish, the same as the toolbar's navigation click, so both ways out
        // end the screen alike.
        BackHandler {
            onFinish()
        }
    }
}


@Composable
public fun ChildAssessmentMainContent(
    childID: String,
    mAssessmentViewModel: AssessmentViewModel,
    onAssessmentClick: (assessment: AssessmentResponse) -> Unit,
    onFinish: () -> Unit,
) {

    Column(modifier = Modifier.fillMaxSize()) {
        // Only the Scaffold's top padding is applied to the content below; its bottom padding is
        // not used.
        Scaffold(
            topBar = {
                SoldeNorToolBarCompose(
                    modifier = Modifier.background(AppColors.toolbarBackground),
                    title = LocalAppStrings.current.assessmentsTitle,
                    false,
                    onNavigationClick = { onFinish() },
                    onImageMenuClicked = {},
                )
            }
        ) { padding ->
            Box(
                modifier = Modifier
                    .background(AppColors.contentBackground)
                    .fillMaxSize()
                    .padding(top = padding.calculateTopPadding())
            ) {
                // The plain childID is wrapped in ChildAssessmentsState, which is what the childId
                // parameter takes.
                ChildAssessmentsScreen(
                    childId = ChildAssessmentsState(childID = childID),
                    onAssessmentClick = onAssessmentClick,
                    viewModel = mAssessmentViewModel
                )
            }
        }
    }

}
