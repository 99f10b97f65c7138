/*
 * Sends a callback value to the view model's categories state. In mode 8 the value must be a
 * String that replaces one field of the current info. Any other mode shows it as given.
 */
package app.report.ui2

import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel

internal class CategoriesInfoHandler(val viewModel: ReportViewModel, private val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        when (mode) {
            8 -> {
                // Replaces the third field of the current info with the given text.
                val state = viewModel.categoriesState
                val current = state.data
                state.showData(current.copy(current.component1(), current.component2(), data as String))
            }
            else -> viewModel.categoriesState.showData(data as ReportCategoriesInfoUI)
        }
    }
}
