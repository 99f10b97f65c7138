package app.posts

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.navigation2.AddEditPost
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.view.AddEditPostScreen
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject

/**
 * The posts part's destinations in a home's graph: the post editor ([AddEditPost]: a new post when
 * its param is null, else the post given as PostParam JSON, which it edits). Back and a saved post
 * leave through [back].
 */
fun NavGraphBuilder.postsRoutes(navigate: (Any) -> Unit, back: () -> Unit) {
    composable<AddEditPost> { entry ->
        AddEditPostRoute(entry.toRoute<AddEditPost>().param, navigate, back)
    }
}

@Composable
private fun AddEditPostRoute(param: String?, navigate: (Any) -> Unit, back: () -> Unit) {
    val post = param?.let { postJson.decodeFromString(PostParam.serializer(), it) }
    AddEditPostScreen(post, koinInject(), koinInject(), koinInject(), koinInject(), back) { navigate(it) }
}

/** The editor's param as the feed writes it (PostParam's own field names). */
val postJson = Json { ignoreUnknownKeys = true; encodeDefaults = true }
