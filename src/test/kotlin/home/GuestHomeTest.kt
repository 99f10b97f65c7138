package home

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.localization.LocalizedStrings
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.cart.data.CartRemoteDataSource
import com.soldenor.modules.cart.data.CartRepoImp
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.community.data.CommunityRepoImp
import com.soldenor.modules.community.data.repository.CommunitiesRepoImp
import com.soldenor.modules.community.data.source.CommunitiesDS
import com.soldenor.modules.community.data.source.CommunityDS
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.home.guest.GuestHomeScreen
import com.soldenor.modules.posts.data.source.PostsDS
import com.soldenor.modules.posts.data.source.PostsRepoImp
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

/** The guest home (where a user without an account starts): the nurseries on Discover, sign-in on More. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestHomeTest {
    private val rule = createComposeRule()

    /** The test activity of ui-test-manifest is registered before the compose rule starts it. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(rule)
    private val backend = Backend()

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single { AppInfoViewModel(backend.userData) }
                single { CartViewModel(CartRepoImp(CartRemoteDataSource(backend.client), backend.userData)) }
                single { CommunityViewModel(CommunityRepoImp(CommunityDS(backend.client), backend.userData)) }
                single { CommunitiesViewModel(CommunitiesRepoImp(CommunitiesDS(backend.client))) }
                single { PostsViewModel(PostsRepoImp(PostsDS(backend.client), backend.userData), backend.userData) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun discoverListsTheNurseriesAndMoreLeadsToSignIn() {
        var signInAsked = false
        rule.setContent { GuestHomeScreen(onSignInWithEmail = { signInAsked = true }, onFinish = {}) }
        val strings = LocalizedStrings.strings
        // The onboarding sheet comes first; a parent is sent to the nurseries.
        rule.onNodeWithText(strings.parent).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Sunny Garden Nursery").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(strings.menu).performClick()
        rule.onNodeWithText(strings.signIn).performClick()
        rule.waitForIdle()
        assertTrue(signInAsked)
    }
}
