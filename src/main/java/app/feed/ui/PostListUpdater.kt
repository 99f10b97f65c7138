/*
 * Applies one edit for the post whose id is itemId, chosen by kind. Kind 0 forwards p1 as new text
 * to the view model's onTextChanged. Kind 1 removes the matching post from the list model, and any
 * other kind replaces it with p1 as a PostItem. Kinds other than 0 edit a mutable copy of
 * listModel.data and hand it back through showData(list, true). Every branch returns Unit.
 */
package app.feed.ui

import app.feed.model.PostItem
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel

class PostListUpdater(
    val viewModel: PostCommentsViewModel,
    val itemId: String,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val text = p1 as String
                this.viewModel.onTextChanged(itemId, text)
                return Unit
            }

            1 -> {
                val viewModel = this.viewModel
                // Works on a copy, so the list model's data changes only through showData and is
                // not changed in place.
                val list = viewModel.listModel.data.toMutableList()
                val size = list.size
                var index = 0
                var position = 0
                // Find the item with this id; -1 when absent
                while (true) {
                    // Example: with ids [a, b, c] and itemId b, the loop stops at position 2 with
                    // index 1.
                    if (position >= size) {
                        index = -1
                        break
                    }
                    val item = list[position]
                    position++
                    if ((item as PostItem).id == itemId) {
                        break
                    }
                    index++
                }
                // Precondition: itemId must be present. Otherwise index is -1 and removeAt throws
                // IndexOutOfBoundsException; the replacement below has the same rule.
                list.removeAt(index)
                viewModel.listModel.showData(list, true)
                return Unit
            }

            else -> {
                val updated = p1 as PostItem
                val viewModel = this.viewModel
                val list = viewModel.listModel.data.toMutableList()
                val size = list.size
                var index = 0
                var position = 0
                // Find the item with this id; -1 when absent
                while (true) {
                    if (position >= size) {
                        index = -1
                        break
                    }
                    val item = list[position]
                    position++
                    if ((item as PostItem).id == itemId) {
                        break
                    }
                    index++
                }
                list[index] = updated
                viewModel.listModel.showData(list, true)
                return Unit
            }
        }
    }
}
