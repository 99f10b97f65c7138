/*
 * Handles user list events on UsersViewModel by variant. Variants 0 to 3 show a not-found error
 * when the given list is empty, 4 and 5 store the argument as the search query, and any other
 * variant casts the argument to a list and then calls showParents(false).
 */
package app.viewmodel

import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import kotlinx.coroutines.flow.update

class ViewModelAction(
    private val viewModel: UsersViewModel,
    private val variant: Int,
) : (Any) -> Unit {

    /**
     * The tag is accepted but not kept; only the variant decides behaviour.
     */
    constructor(viewModel: UsersViewModel, tag: String, variant: Int) : this(viewModel, variant)

    override fun invoke(p1: Any) {
        when (variant) {
            0, 1, 2, 3 -> {
                if ((p1 as List<*>).isEmpty()) {
                    viewModel.getUsersState().showError(CustomException.notFound(null), true)
                }
            }
            4, 5 -> {
                val query = p1 as String
                viewModel.searchQuery.update { query }
            }
            else -> {
                // This cast throws if the argument is not a list, and it does so before
                // showParents runs.
                p1 as List<*>
                viewModel.showParents(false)
            }
        }
    }
}
