package app.navigation

import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class StateUpdateLambda(
    val viewModel: AddImagesViewModel,
    val mode: Int
) : (Any?) -> Any? {

    // Modes 2 and 5 remove an image by index, the others replace the image list.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Any mode outside 0 to 4 also removes by index, not only 5.
        when (this.mode) {
            0 -> {
                // Throws if obj is not a List. Setting a list equal to the current one emits
                // nothing, since a state flow skips equal values.
                val it = obj as List<*>
                (this.viewModel.imagesState as MutableStateFlow<List<*>>).value = it
                return Unit
            }
            1 -> {
                val it2 = obj as List<*>
                (this.viewModel.imagesState as MutableStateFlow<List<*>>).value = it2
                return Unit
            }
            2 -> {
                // Throws on null or a non-Int argument.
                val intValue = obj as Int
                this.viewModel.removeImage(intValue)
                return Unit
            }
            3 -> {
                val it3 = obj as List<*>
                (this.viewModel.imagesState as MutableStateFlow<List<*>>).value = it3
                return Unit
            }
            4 -> {
                val it4 = obj as List<*>
                (this.viewModel.imagesState as MutableStateFlow<List<*>>).value = it4
                return Unit
            }
            else -> {
                val intValue2 = obj as Int
                this.viewModel.removeImage(intValue2)
                return Unit
            }
        }
    }
}
