/*
 * Dispatches one callback argument by type: 0 and 1 store it as the view model's image list, and
 * any other type passes it to selectStory as an Int.
 */
package app.ui.actions

import com.soldenor.modules.stories.presentation.NewStoriesViewModel

internal class StoryListCallback(
    val viewModel: NewStoriesViewModel,
    val type: Int,
) : Function1<Any, kotlin.Unit> {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(p0: Any): kotlin.Unit {
        when (type) {
            0 -> {
                viewModel.images.value = p0 as List<Nothing>
            }
            1 -> {
                viewModel.images.value = p0 as List<Nothing>
            }
            else -> {
                viewModel.selectStory(p0 as Int)
            }
        }
        return Unit
    }
}
