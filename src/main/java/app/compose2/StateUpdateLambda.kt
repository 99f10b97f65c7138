package app.compose2

import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import kotlin.Pair

/**
 * Kind 0 applies one class's selection to the matching loaded class; other kinds pass the
 * pair's value to the callback.
 */
class StateUpdateLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            FLAG_APPLY_CLASS_FILTER -> {
                val isSelected = p1 as Boolean
                with(first as ClassesViewModel) {
                    // Only the loaded class that matches the class passed in receives the new
                    // flag.
                    val updatedClass = (second as ClassUI).copy(isSelected = isSelected)
                    val state = classesState
                    val classes = state.data
                    val iterator = classes.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        // Items are changed in place, and the same list instance is passed back to
                        // showData.
                        if (item.id == updatedClass.id) item.isSelected = updatedClass.isSelected
                    }
                    state.showData(classes)
                }
            }
            else -> {
                // p1 must be a Boolean but is otherwise ignored; the callback receives only the
                // pair's second.
                p1 as Boolean
                val pairValue = (second as Pair<*, *>).second
                (first as Function1<Any?, Unit>).invoke(pairValue)
            }
        }
    }

    companion object {
        private const val FLAG_APPLY_CLASS_FILTER = 0
    }
}
