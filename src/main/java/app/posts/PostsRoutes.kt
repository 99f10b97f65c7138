package app.posts

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.navigation2.AddEditPost
import app.navigation3.MyPostsRoute
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.home.parent.presentation.view.fragment.PostsListView
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.posts.presentation.view.AddEditPostScreen
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import components.ConfirmationDialog
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject
import theme.AppColors
import theme.LocalizedStrings

/**
 * The posts part's destinations in a home's graph: the post editor ([AddEditPost]: a new post when
 * its param is null, else the post given as PostParam JSON, which it edits). Back and a saved post
 * leave through [back]; and the teacher's own posts (the menu's My Posts, [MyPostsRoute]), each
 * with edit (the editor) and delete.
 */
fun NavGraphBuilder.postsRoutes(navigate: (Any) -> Unit, back: () -> Unit) {
    composable<AddEditPost> { entry ->
        AddEditPostRoute(entry.toRoute<AddEditPost>().param, navigate, back)
    }
    composable<MyPostsRoute> { MyPostsScreen(navigate, back) }
}

/**
 * The signed-in teacher's posts (api/posts added by them), newest first, with the feed's options:
 * edit opens the editor with the post, delete asks first and then removes it on the server and, once
 * that succeeds, from the list.
 */
@Composable
private fun MyPostsScreen(navigate: (Any) -> Unit, back: () -> Unit) {
    val postsViewModel: PostsViewModel = koinInject()
    // Deleting goes through the post editor's view model, whose mediaIdState holds the request.
    val editorViewModel: AddEditPostViewModel = koinInject()
    val deleteState = editorViewModel.mediaIdState.uiModel.collectAsState()
    val deletePostId = remember { mutableStateOf("") }
    val deletedPostId = remember { mutableStateOf("") }
    LaunchedEffect(deleteState.value.isSuccess) {
        if (deleteState.value.isSuccess) {
            postsViewModel.posts.showData(postsViewModel.posts.data.filter { it.id != deletedPostId.value }, true)
        }
    }
    SoldeNorToolBarCompose(title = LocalizedStrings.strings.myPosts, onBackClick = back, loading = deleteState.value.loading != null) {
        PostsListView(
            modifier = Modifier.fillMaxSize(),
            showAddPost = true,
            storiesList = emptyList(),
            storiesLoading = false,
            state = postsViewModel.posts,
            hasNext = postsViewModel.nextPage,
            loadOnStart = true,
            showSchoolInfo = false,
            showStories = false,
            showBanners = false,
            onRefresh = { postsViewModel.getMyPosts(refresh = true, force = true) },
            onPageCalled = { postsViewModel.getMyPosts(refresh = it == 1, force = false) },
            onDelete = { deletePostId.value = it },
            onReportOrBlock = {},
            onPostLike = { id -> postsViewModel.posts.data.find { it.id == id }?.let { postsViewModel.likePost(it) } },
            onCommentCLick = {},
            onLikesClick = {},
            navigate = {},
            onEditPost = { navigate(AddEditPost(postJson.encodeToString(PostParam.serializer(), it.toPostParam()))) },
        )
    }
    if (deletePostId.value.isNotEmpty()) {
        ConfirmationDialog(
            title = LocalizedStrings.strings.delete,
            message = LocalizedStrings.strings.confirmDelete,
            confirmColor = AppColors.error,
            onConfirm = {
                deletedPostId.value = deletePostId.value
                editorViewModel.deletePost(deletePostId.value)
                deletePostId.value = ""
            },
            onDismiss = { deletePostId.value = "" },
        )
    }
}

/** What the editor takes of a post: its id (so it edits), caption, target and media. */
private fun PostUIModel.toPostParam() = PostParam(
    id = id,
    caption = caption,
    target = target,
    target_id = selectedTarget,
    media = mediaList,
    is_commentable = isCommentable,
)

@Composable
private fun AddEditPostRoute(param: String?, navigate: (Any) -> Unit, back: () -> Unit) {
    val post = param?.let { postJson.decodeFromString(PostParam.serializer(), it) }
    AddEditPostScreen(post, koinInject(), koinInject(), koinInject(), koinInject(), back) { navigate(it) }
}

/** The editor's param as the feed writes it (PostParam's own field names). */
val postJson = Json { ignoreUnknownKeys = true; encodeDefaults = true }
