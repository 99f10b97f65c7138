/*
 * Binds a PostsViewModel to one of two post-list actions chosen by kind: kind 0 empties the list,
 * and any other kind casts the argument to PostUIModel and likes that post.
 */
package app.callbacks2

import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel

class PostsCallback(
    private val viewModel: PostsViewModel,
    private val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // Clears the post list
                val isCompleted = p1 as Boolean
                viewModel.posts.showData(emptyList(), true)
                return Unit
            }
            else -> {
                val item = p1 as PostUIModel
                viewModel.likePost(item)
                return Unit
            }
        }
    }
}
