/*
 * One callback type whose behaviour is set by kind when it is built. Kinds 0 to 3 pass a range,
 * institute id, commentable flag or query to applyFilter. Kinds 4 and 6 fill the form from a
 * PostModel plus the current media list. Kind 5 and every other kind show a CustomException
 * through postModel.
 */
package app.feed.ui

import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.presentation.uimodel.PostTarget
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel

class PostsActionHandler(
    private val viewModel: AddEditPostViewModel,
    private val kind: Int,
) : Function1<Any?, kotlin.Unit> {

    /**
     * The argument must have the type its kind expects, or the cast throws.
     */
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> viewModel.applyFilter(range = (any as PostTarget).target)
            1 -> viewModel.applyFilter(instituteId = (any as ClassUI).id)
            // true becomes commentable = 1 and false becomes 0.
            2 -> if (any as Boolean) viewModel.applyFilter(commentable = 1) else viewModel.applyFilter(commentable = 0)
            3 -> viewModel.applyFilter(query = any as String)
            4 -> viewModel.populateFromModel(any as PostModel, viewModel.mediaState.data as List<*>)
            5 -> viewModel.postModel.showError(any as CustomException, true)
            6 -> viewModel.populateFromModel(any as PostModel, viewModel.mediaState.data as List<*>)
            else -> viewModel.postModel.showError(any as CustomException, true)
        }
    }
}
