/*
 * Applies a picked option to the nursery application filters: by kind, it sets the grade, timing
 * or meals id on the view model, then sets selected to false. Kind 0 expects a GradeUI, and every
 * other kind expects a FilterTag.
 */
package app.community2

import com.soldenor.modules.base.presentation.GradeUI
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel

class SelectionCallback(
    val viewModel: NurseryApplicationViewModel,
    val selected: X.L_2<Boolean>,
    val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // An empty id is sent as null, so an id of "" gives update(kidGradeId = null).
                val id = (p1 as GradeUI).id.ifEmpty { null }
                viewModel.update(kidGradeId = id)
                selected.value = false
            }
            1 -> {
                val id = (p1 as FilterTag).id.ifEmpty { null }
                viewModel.update(timingId = id)
                selected.value = false
            }
            else -> {
                val id = (p1 as FilterTag).id.ifEmpty { null }
                viewModel.update(mealsId = id)
                selected.value = false
            }
        }
    }
}
