/*
 * Builds a Compose screen where the user picks entries in three report categories, each inside an
 * expandable header, above a continue button. The screen reads the categories model from the view
 * model's StateFlow. Each section shows one category's status list. When the selection changes,
 * the section copies the whole model with only that category replaced and passes it to showData.
 * The button only calls the navigation callback; it saves nothing itself.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.base.presentaion.view.custom.ReportHeaderExpandable
import com.soldenor.modules.reports.base.presentaion.view.custom.ReportMultipleSelectableItems

@Composable
fun SelectableActivitiesInfoScreen(
    mReportViewModel: ReportViewModel,
    onNavigate: () -> Unit
) {
    // Delegating with by means each new emission recomposes this function, so all three sections
    // read the latest uiModel.data.
    val uiModel by mReportViewModel.categoriesState.uiModel.collectAsState()
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(10.dp)
    ) {
        // Two references are needed so the list's bottom can be tied to the button's top.
        val (button, list) = createRefs()
        // The list fills the space between the top of the parent and the button
        LazyColumn(
            modifier = Modifier.constrainAs(list) {
                linkTo(top = parent.top, bottom = button.top)
                // With fillToConstraints the list's height is fixed by the space above the button,
                // so long content scrolls inside the list instead of pushing the button off
                // screen.
                height = Dimension.fillToConstraints
            }
        ) {
            // Each section is a single lazy item, so its whole expanded content is composed at
            // once rather than row by row.
            item {
                ActivitiesExpandableView(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    uiModel.data
                ) {
                    mReportViewModel.categoriesState.showData(it)
                }
            }
            item {
                LearnExpandableView(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    uiModel.data
                ) {
                    mReportViewModel.categoriesState.showData(it)
                }
            }
            item {
                SkillsExpandableView(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    uiModel.data
                ) {
                    mReportViewModel.categoriesState.showData(it)
                }
            }
        }
        // The 10.dp bottom margin adds to the vertical padding, so the button sits 20.dp above the
        // parent's bottom edge.
        ActionButton(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .constrainAs(button) { bottom.linkTo(parent.bottom, 10.dp) },
            text = LocalStringResources.current.continueText,
            onClick = onNavigate
        )
    }
}

/**
 * Shows the activities category's status entries inside an expandable header with its own icon and
 * colour, and reports changes as a full model.
 */
@Composable
fun ActivitiesExpandableView(
    modifier: Modifier,
    data: ReportCategoriesInfoUI,
    onStateUpdate: (ReportCategoriesInfoUI) -> Unit
) {
    ReportHeaderExpandable(
        modifier,
        {
            ReportMultipleSelectableItems(
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                data.activities.status ?: emptyList()
            ) {
                // copy keeps every other field of activities and all other categories, so a change
                // here cannot reset the learns or skills selections; a null status starts as an
                // empty list.
                val statusData = data.activities.copy(status = it)
                onStateUpdate(data.copy(activities = statusData))
            }
        },
        R.drawable.ic_activities,
        LocalStringResources.current.activitiesColor
    )
}

/**
 * Same pattern as the activities section, but it reads and replaces the learns category.
 */
@Composable
fun LearnExpandableView(
    modifier: Modifier,
    data: ReportCategoriesInfoUI,
    onStateUpdate: (ReportCategoriesInfoUI) -> Unit
) {
    ReportHeaderExpandable(
        modifier,
        {
            ReportMultipleSelectableItems(
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                data.learns.status ?: emptyList()
            ) {
                // Only learns is replaced in the copied model; activities and skills keep their
                // current values.
                val statusData = data.learns.copy(status = it)
                onStateUpdate(data.copy(learns = statusData))
            }
        },
        R.drawable.ic_daily_learn,
        LocalStringResources.current.learnColor
    )
}

/**
 * Same pattern again, bound to the skills category with its own icon and colour.
 */
@Composable
fun SkillsExpandableView(
    modifier: Modifier,
    data: ReportCategoriesInfoUI,
    onStateUpdate: (ReportCategoriesInfoUI) -> Unit
) {
    ReportHeaderExpandable(
        modifier,
        {
            ReportMultipleSelectableItems(
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                data.skills.status ?: emptyList()
            ) {
                // Only skills is replaced, so the model sent to showData keeps the other two
                // categories unchanged.
                val statusData = data.skills.copy(status = it)
                onStateUpdate(data.copy(skills = statusData))
            }
        },
        R.drawable.ic_skills,
        LocalStringResources.current.skillsColor
    )
}
