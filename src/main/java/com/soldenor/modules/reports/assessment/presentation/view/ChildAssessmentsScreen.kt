/*
 * Shows one child's assessments as a vertical list of tappable cards. ChildAssessmentsScreen gives
 * VerticalListScreen the view model's assessments state and a page callback that requests
 * assessments for childID, and it renders each item with AssessmentItem. A tap passes the tapped
 * AssessmentResponse to the caller's onAssessmentClick, so what happens on selection is decided
 * outside this screen.
 */
package com.soldenor.modules.reports.assessment.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.soldenor.R
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.MessageText as SoldeNorTextMessage
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import kotlinx.coroutines.flow.flowOf
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel

import theme.AppColors

/**
 * childID is used only inside onPageCalled, so whatever invokes that callback decides when the
 * request for this child is sent.
 */
@Composable
fun ChildAssessmentsScreen(
    childID: String,
    mViewModel: AssessmentViewModel,
    onAssessmentClick: (AssessmentResponse) -> Unit,
) {

    // The list asks the view model for this child's assessments (one page holds them all: no next
    // page). The list reads them from mViewModel.assessments, so new items show up there.
    VerticalListScreen(
        modifier = Modifier.fillMaxSize(),
        state = mViewModel.assessments,
        hasNext = flowOf(false),
        itemContent = { assessment ->
            AssessmentItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .background(AppColors.itemBackground, RoundedCornerShape(10.dp))
                    .padding(10.dp)
                    .clickable {
                        // Because clickable comes after both paddings, the tap target is the
                        // content area inside the 10 dp inner padding, not the whole rounded card
                        // or its 10/5 dp outer margin.
                        onAssessmentClick(assessment)
                    },
                assessment = assessment
            )
        },
        onPageCalled = {
            mViewModel.requestChildAssessments(childID)
        }
    )

}

@Composable
fun AssessmentItem(
    modifier: Modifier,
    assessment: AssessmentResponse
) {

    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_file_background),
                contentDescription = null,
                modifier = Modifier.size(30.dp)
            )
            // weight(1f) gives the title the row width left after the 30 dp icon, so a long file
            // name wraps onto up to five lines instead of pushing the icon aside.
            ToolBarTitleText(
                modifier = Modifier
                    .padding(10.dp)
                    .weight(1f),
                text = assessment.fileName,
                maxLines = 5
            )
        }

        // A null note becomes an empty string, so the message slot is still laid out with its 6 dp
        // vertical padding.
        SoldeNorTextMessage(
            modifier = Modifier
                .padding(vertical = 6.dp),
            message = assessment.note ?: "",
            maxLines = 5
        )
    }
}
