/*
 * Fills a lazy column scope with report item content. It registers each entry through d_2.d, using
 * a fixed integer key. The mode is set at construction and picks which group of entries to add.
 */
package app.report.ui2

import X.L_2
import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.internal.a_2
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel

internal class LazyColumnContentBuilder : Function1<d_2, Unit> {

    private val mode: Int
    val items: L_2
    val viewModel: ReportViewModel
    val categories: L_2

    /**
     * Argument order alone picks the mode: items first gives mode 1 and viewModel first gives mode
     * 0, and both store the same three fields.
     */
    constructor(items: L_2, viewModel: ReportViewModel, categories: L_2) {
        mode = 1
        this.items = items
        this.viewModel = viewModel
        this.categories = categories
    }

    constructor(viewModel: ReportViewModel, items: L_2, categories: L_2) {
        mode = 0
        this.viewModel = viewModel
        this.items = items
        this.categories = categories
    }

    /**
     * Mode 0 adds items with indices 0 to 2. Any other mode adds the first-item content and then
     * indices 3 to 5, so the two modes never share an index.
     */
    override fun invoke(scope: d_2) {
        when (mode) {
            0 -> {
                d_2.d(scope, a_2(true, 110984805, ReportItemContent(viewModel, items, categories, 0)))
                d_2.d(scope, a_2(true, 1081743452, ReportItemContent(viewModel, items, categories, 1)))
                d_2.d(scope, a_2(true, -2070876259, ReportItemContent(viewModel, items, categories, 2)))
            }
            else -> {
                d_2.d(scope, a_2(true, 1572507196, ReportFirstItemContent(items, viewModel)))
                d_2.d(scope, a_2(true, 1432352307, ReportItemContent(viewModel, items, categories, 3)))
                d_2.d(scope, a_2(true, -1033408652, ReportItemContent(viewModel, items, categories, 4)))
                d_2.d(scope, a_2(true, 795797685, ReportItemContent(viewModel, items, categories, 5)))
            }
        }
    }
}
