package filter

import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel

/**
 * Which posts a feed asks for (written from its callers, the parent, teacher and guest feeds): the ids
 * of the classes whose posts are shown; the parents' posts request takes them as its class ids.
 */
interface PostsFilter {
    val ids: List<String?>?

    /** Asks [viewModel] for this feed's posts: the first page when [refresh], else the next. */
    fun load(viewModel: PostsViewModel, refresh: Boolean, force: Boolean) = viewModel.getParentsPosts(refresh, ids, force)
}
