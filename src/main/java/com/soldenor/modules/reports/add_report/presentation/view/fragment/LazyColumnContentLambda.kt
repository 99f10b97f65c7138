/*
 * Fills a lazy column with four stacked items for a report: subject, toilet and nap-time
 * expandable sections, then a multi-line homework field. Each item reads its data from the same
 * state through readBaseUiModel and sends edits back by calling showData on the view model's
 * categoriesState. The sections pass whole updated data objects to showData. The homework field
 * changes only one property.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import ai.AppColors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import dq.padding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * The state is read inside each item, so reads happen when the item is composed, not when this
 * block is built.
 */
private class LazyColumnContentLambda(
    private val state: State<BaseUIModel<ReportCategoriesInfoUI>>,
    private val viewModel: ReportViewModel
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The first item has no top padding, and each later item adds 10 dp above itself, so the
        // gaps between sections stay even.
        scope.item {
            SubjectsExpandableView(
                modifier = Modifier.fillMaxWidth(),
                reportCategoriesInfoUI = state.readBaseUiModel().data,
                onDataChanged = { viewModel.categoriesState.showData(it) }
            )
        }

        scope.item {
            ToiletExpandableView(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                reportCategoriesInfoUI = state.readBaseUiModel().data,
                onDataChanged = { viewModel.categoriesState.showData(it) }
            )
        }

        scope.item {
            NapTimesExpandableView(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                reportCategoriesInfoUI = state.readBaseUiModel().data,
                onDataChanged = { viewModel.categoriesState.showData(it) }
            )
        }

        // A null homework value is shown as empty text. On change, the view model's current data
        // is copied with only homework replaced, so edits made in the other sections are kept.
        scope.item {
            TextFieldWithHolder(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .heightIn(min = 80.dp)
                    .addBackgroundWithStroke(strokeColor = AppColors.stroke),
                holder = LocalStringResources.current.homeworkLabel,
                maxLength = 0,
                singleLine = false,
                value = state.readBaseUiModel().data.homework.orEmpty(),
                onValueChanged = {
                    viewModel.categoriesState.showData(
                        viewModel.categoriesState.data.copy(homework = it)
                    )
                }
            )
        }
    }
}
