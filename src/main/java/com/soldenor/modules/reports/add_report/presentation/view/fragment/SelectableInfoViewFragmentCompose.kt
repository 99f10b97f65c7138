/*
 * Shows the categories held by ReportViewModel and writes each edit back through updateCategories
 * as a whole new ReportCategoriesInfoUI with one field changed. The collected state redraws the
 * list once the view model emits the new value. The lists scroll above a continue button that
 * stays pinned to the bottom.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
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
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.view.custom.AddFoodInfoViewWithCompose
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.base.presentaion.view.custom.ReportHeaderExpandable
import com.soldenor.modules.reports.base.presentaion.view.custom.ReportMultipleSelectableItems

/**
 * The wizard's first report step (SelectableInfoView): meals and drinks, mood, attitude and the
 * teacher's comment, edited in the loaded categories; continue hands over to the caller, which
 * copies them into the report and moves on.
 */
@Composable
fun SelectableInfoViewFragmentCompose(
    mReportViewModel: ReportViewModel,
    onNavigate: () -> Unit
) {
    // Collected state recomposes this screen on each new uiModel the view model emits.
    val uiModel by mReportViewModel.categoriesState.uiModel.collectAsState()
    // This snapshot of the data is what most callbacks copy from, so each edit keeps every other
    // category as last drawn.
    val data = uiModel.data
    val strings = LocalStringResources.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(10.dp)
    ) {
        // Two references: the list is placed between the parent's top and the button's top.
        val (button, list) = createRefs()
        LazyColumn(
            modifier = Modifier.constrainAs(list) {
                linkTo(top = parent.top, bottom = button.top)
                // fillToConstraints makes the list exactly as tall as the space above the button,
                // so long content scrolls instead of pushing the button off screen.
                height = Dimension.fillToConstraints
            }
        ) {
            item {
                // The food section opens expanded, and each callback replaces only meals or only
                // drinks in the copied data.
                ReportHeaderExpandable(
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                    content = {
                        AddFoodInfoViewWithCompose(
                            Modifier.fillMaxWidth().padding(10.dp),
                            data.meals.toMutableList(),
                            data.drinks.toMutableList(),
                            { mReportViewModel.updateCategories(data.copy(meals = it)) },
                            { mReportViewModel.updateCategories(data.copy(drinks = it)) }
                        )
                    },
                    icon = R.drawable.ic_food,
                    title = strings.food,
                    expanded = true
                )
            }
            item {
                // A null mood status becomes an empty list, so the section shows no boxes rather
                // than failing.
                StatusSection(data, strings.mood, R.drawable.ic_child_mood, data.moods.status.orEmpty()) {
                    mReportViewModel.updateCategories(data.copy(moods = data.moods.copy(status = it)))
                }
            }
            item {
                // Same as mood, but the edited list goes back into attitude.status.
                StatusSection(data, strings.attitude, R.drawable.ic_attitude, data.attitude.status.orEmpty()) {
                    mReportViewModel.updateCategories(data.copy(attitude = data.attitude.copy(status = it)))
                }
            }
            item {
                // This field copies from categoriesState.data, the view model's current value, not
                // from the snapshot above; a null comment shows as empty text.
                AppTextField(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .heightIn(min = 80.dp),
                    hint = strings.teacherComment,
                    value = data.teacherComment.orEmpty(),
                    maxLines = 5,
                    onValueChange = {
                        mReportViewModel.updateCategories(mReportViewModel.categoriesState.data.copy(teacherComment = it))
                    }
                )
            }
        }
        // The button only calls onNavigate and checks nothing here. Its bottom is linked to the
        // parent's bottom with a 10dp margin.
        ActionButton(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .constrainAs(button) { bottom.linkTo(parent.bottom, 10.dp) },
            text = strings.continueText,
            onClick = onNavigate
        )
    }
}

/** One category's statuses as check boxes under an expandable header. */
@Composable
private fun StatusSection(
    data: ReportCategoriesInfoUI,
    title: String,
    icon: Int,
    statuses: List<com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI>,
    onUpdate: (List<com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI>) -> Unit
) {
    ReportHeaderExpandable(
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        content = {
            ReportMultipleSelectableItems(Modifier.fillMaxWidth().padding(10.dp), statuses, onUpdate)
        },
        icon = icon,
        title = title
    )
}
