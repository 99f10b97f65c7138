package app.navigation

import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class StateUpdateLambda(
    val viewModel: AddImagesViewModel,
    val mode: Int
) : (Any?) -> Any? {

    // Modes 2 and 5 remove an image by index, the others replace the image list.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any mode outside 0 to 4 also removes by index, not only 5.
        when (this.mode) {
            0 -> {
                // Throws if p1 is not a List. Setting a list equal to the current one emits
                // nothing, since a state flow skips equal values.
                (this.viewModel.imagesState as MutableStateFlow<List<*>>).value = p1 as List<*>
                return Unit
            }
            1 -> {
                (this.viewModel.imagesState as MutableStateFlow<List<*>>).value = p1 as List<*>
                return Unit
            }
            2 -> {
                // Throws on null or a non-Int argument.
                this.viewModel.removeImage(p1 as Int)
                return Unit
            }
            3 -> {
                (this.viewModel.imagesState as MutableStateFlow<List<*>>).value = p1 as List<*>
                return Unit
            }
            4 -> {
                (this.viewModel.imagesState as MutableStateFlow<List<*>>).value = p1 as List<*>
                return Unit
            }
            else -> {
                this.viewModel.removeImage(p1 as Int)
                return Unit
            }
        }
    }
}
