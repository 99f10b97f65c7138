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
import com.soldenor.modules.base.presentation.view.ui.SoldeNorFilePage
import com.soldenor.modules.base.presentation.view.ui.SoldeNorTextMessage
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel

import layout.LinearLayoutManager

import model.ChildItem

import theme.AppColors

@Composable
fun ChildAssessmentsScreen(
    child: ChildItem,
    mViewModel: AssessmentViewModel,
    onAssessmentClick: (AssessmentResponse) -> Unit,
) {

    // Reaching the bottom asks the view model for more assessments of this child. The list reads
    // them from mViewModel.assessments, so new items show up there.
    VerticalListScreen(
        modifier = Modifier.fillMaxSize(),
        data = mViewModel.assessments,
        layoutManager = LinearLayoutManager(),
        content = { assessment ->
            AssessmentItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .background(AppColors.itemBackground, RoundedCornerShape(10.dp))
                    .padding(10.dp)
                    .clickable {
                        onAssessmentClick(assessment)
                    },
                assessment = assessment
            )
        },
        bottomReached = {
            mViewModel.requestChildAssessments(child.childId)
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
            // Decorative icon only, so screen readers skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_file_background),
                contentDescription = null,
                modifier = Modifier.size(30.dp)
            )
            // weight(1f) gives the title all width left after the 30dp icon, so long names wrap
            // (up to 5 lines) and don't push the row wider.
            SoldeNorFilePage(
                modifier = Modifier
                    .padding(10.dp)
                    .weight(1f),
                title = assessment.fileName,
                maxLines = 5
            )
        }

        // A null note shows an empty message.
        SoldeNorTextMessage(
            modifier = Modifier
                .padding(vertical = 6.dp),
            message = assessment.note ?: "",
            maxLines = 5
        )
    }
}
