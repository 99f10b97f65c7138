package post

import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import filter.PostsFilter

/** The teacher home's feed: the posts of the teacher's nursery. */
object TeachersFilter : PostsFilter {
    override val ids: List<String?>? get() = null
    override fun load(viewModel: PostsViewModel, refresh: Boolean, force: Boolean) = viewModel.getTeachersPosts(refresh, force)
}

/** The guest's Posts tab: the nurseries' posts for all (no nursery chosen). */
object CommunityFilter : PostsFilter {
    override val ids: List<String?>? get() = null
    override fun load(viewModel: PostsViewModel, refresh: Boolean, force: Boolean) = viewModel.getNurseryPosts(null, refresh, force)
}
