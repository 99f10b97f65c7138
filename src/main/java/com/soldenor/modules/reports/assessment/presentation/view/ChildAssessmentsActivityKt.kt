/*
 * Builds the child assessments screen from Compose and Koin. The outer composable takes an
 * AssessmentViewModel from Koin, shows the main content and sends the system back press to
 * onFinish. The main content puts ChildAssessmentsScreen inside a Scaffold whose toolbar back
 * button also calls onFinish, so both ways out use the same callback. The child ID, the click
 * callback and the view model are passed unchanged to ChildAssessmentsScreen.
 */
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
import colors.AppColors
import com.soldenor.core.presentation.LocalStringResources as LocalAppStrings
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
public fun ChildAssessmentsScreenActivity(
    childID: String,
    onAssessmentClick: (AssessmentResponse) -> Unit,
    onFinish: () -> Unit,
) {
    // The view model comes from Koin and is passed down, so the content below uses this one
    // instance.
    val mAssessmentViewModel: AssessmentViewModel = koinViewModel()
    run {
        ChildAssessmentMainContent(
            childID = childID,
            mAssessmentViewModel = mAssessmentViewModel,
            onAssessmentClick = onAssessmentClick,
            onFinish = onFinish
        )
        // While this is composed it takes the system back press, so back ends the screen through
        // onFinish, the same path as the toolbar button.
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
        // The Scaffold gives the toolbar its slot and hands the content padding values; only the
        // top value is applied below, so content starts under the toolbar and no bottom inset is
        // added.
        Scaffold(
            topBar = {
                SoldeNorToolBarCompose(
                    modifier = Modifier.background(AppColors.toolbarBackground),
                    title = LocalAppStrings.current.assessmentsTitle,
                    onBackClick = { onFinish() },
                )
            }
        ) { padding ->
            Box(
                modifier = Modifier
                    .background(AppColors.contentBackground)
                    .fillMaxSize()
                    .padding(top = padding.calculateTopPadding())
            ) {
                ChildAssessmentsScreen(
                    childID = childID,
                    onAssessmentClick = onAssessmentClick,
                    mViewModel = mAssessmentViewModel
                )
            }
        }
    }

}
