/*
 * Packs many unrelated two-argument callbacks into one function type, and the case index given at
 * construction picks the body on every call, so each instance always runs the same branch. Most
 * cases are Koin definitions that take a scope and a parameters holder and build data sources,
 * repositories or view models from scope lookups. The rest are composable bodies driven by a
 * composer and change flags, URL builder callbacks, small Ktor helpers and a grid span lookup.
 */
package app.chat.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composer
import app.ui.render.GridSectionItem
import com.soldenor.modules.base.presentation.view.ui.MessageTextWithColor
import com.soldenor.modules.community.data.ApplicationsPager
import com.soldenor.modules.community.data.source.ApplicationsDS
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.home.parent.data.ParentHomeDataSource
import com.soldenor.modules.home.parent.data.ParentHomeRepoImp
import com.soldenor.modules.home.parent.presentation.viewmodel.ParentHomeViewModel
import com.soldenor.modules.home.teacher.data.TeacherHomeRemoteDataSource
import com.soldenor.modules.home.teacher.data.TeacherHomeRepository
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.stories.data.StoriesDataSource
import com.soldenor.modules.stories.data.StoriesRepoImp
import com.soldenor.modules.stories.presentation.NewStoriesViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import community.CommunityRepositoryFactory
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.HttpParserKt
import io.ktor.http.cio.internals.AsciiCharTree
import io.ktor.http.cio.internals.CharsKt
import io.ktor.http.path
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import parenthome.ParentHomeRepository
import stories.StoryViewModel
import teacherhome.TeacherHomeRepo
import theme.LocalizedStrings

/**
 * Shared two-argument lambda: Koin definitions, composable content, URL builders
 * and grid span lookups, selected by [caseIndex].
 */
class ModuleLambda(val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * Arguments are cast to the types the chosen case expects, so a call with mismatched types
     * throws ClassCastException; cases run only for side effects return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // The low two bits of changed decide the first flag: changed = 2 passes false, so the
            // composer may skip and only skipToGroupEnd runs, while changed = 0 passes true and
            // the message is drawn.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                MessageTextWithColor(text = LocalizedStrings.C4)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            val scope = p1 as Scope
            // The parameters holder is cast only to check its type; the data source is built from
            // the HttpClient resolved in the same scope.
            p2 as ParametersHolder
            ParentHomeDataSource(scope.get<HttpClient>())
        }
        2 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            ParentHomeRepoImp(scope.get<ParentHomeDataSource>(), scope.get<UserDataStore>())
        }
        3 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            ParentHomeViewModel(scope.get<ParentHomeRepository>())
        }
        // Cases 4 to 13 forward both cast arguments unchanged to a static helper and return its
        // result as is.
        4 -> HttpRequestRetryConfig.g(p1 as HttpRetryModifyRequestContext, p2 as HttpRequestBuilder)
        5 -> BuildersKt.o(p1 as URLBuilder, p2 as URLBuilder)
        6 -> BuildersKt.p(p1 as URLBuilder, p2 as URLBuilder)
        7 -> ConnectionOptions.b(p1 as Pair<*, *>, p2 as Int)
        8 -> ConnectionOptions.Companion.b(p1 as Char, p2 as Int)
        9 -> ConnectionOptions.Companion.a(p1 as Char, p2 as Int)
        10 -> HttpParserKt.a(p1 as Char, p2 as Int)
        11 -> HttpParserKt.b(p1 as Char, p2 as Int)
        12 -> AsciiCharTree.Companion.b(p1 as CharSequence, p2 as Int)
        13 -> CharsKt.a(p1 as HttpMethod, p2 as Int)
        14 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            StoriesDataSource(scope.get<HttpClient>())
        }
        15 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            StoriesRepoImp(scope.get<StoriesDataSource>(), scope.get<UserDataStore>())
        }
        16 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            // This lookup asks for the concrete StoriesRepoImp type rather than an interface, so
            // that exact type must be resolvable in the scope.
            NewStoriesViewModel(scope.get<StoriesRepoImp>())
        }
        17 -> {
            p1 as Scope
            p2 as ParametersHolder
            StoryViewModel()
        }
        18, 19, 20 -> {
            // Empty composable content
            val composer = p1 as Composer
            val changed = p2 as Int
            // These three cases emit no UI; they only tell the composer to skip the group when
            // execution is not required.
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        21 -> {
            p1 as LazyGridItemSpanScope
            val item = p2 as GridSectionItem
            // A full-span item takes two cells and any other item one; items flagged true, false,
            // false request spans 2, 1, 1.
            GridItemSpan(if (item.fullSpan) 2 else 1)
        }
        22 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            TeacherHomeRemoteDataSource(scope.get<HttpClient>())
        }
        23 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            TeacherHomeRepository(scope.get<TeacherHomeRemoteDataSource>(), scope.get<UserDataStore>())
        }
        24 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            TeacherHomeViewModel(scope.get<TeacherHomeRepo>(), scope.get<UserDataStore>())
        }
        25 -> {
            val builder = p1 as URLBuilder
            p2 as URLBuilder
            // The path is applied to the first builder only; the second is cast but left
            // untouched.
            builder.path("api/join_to_school")
            Unit
        }
        26 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            ApplicationsDS(scope.get<HttpClient>())
        }
        27 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            // The pager wraps the applications data source from the same scope, and case 28 builds
            // the community view model on this pager.
            ApplicationsPager(scope.get<ApplicationsDS>())
        }
        28 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            CommunityViewModel(scope.get<ApplicationsPager>())
        }
        else -> {
            // Any index outside 0 to 28 lands here, including negative ones; the HttpClient lookup
            // still runs first, so it fails when no client is defined.
            val scope = p1 as Scope
            p2 as ParametersHolder
            scope.get<HttpClient>()
            CommunityRepositoryFactory()
        }
    }
}
