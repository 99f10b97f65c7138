package home

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.soldenor.cloudmessaging.data.repository.CloudMessagingRepositoryImpl
import com.soldenor.cloudmessaging.data.source.CMLocalDS
import com.soldenor.cloudmessaging.domain.CMMessageUseCase
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.notifications.data.NotificationsDS
import com.soldenor.modules.notifications.data.NotificationsRepoImp
import com.soldenor.modules.notifications.presentation.view.NotificationsMainContent
import com.soldenor.modules.notifications.presentation.viewmodel.NotificationsViewModel
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Backend

/** The notifications list: a parent's notifications from the server, and opening it reads the badge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsScreenTest {
    private val rule = createComposeRule()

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
        startKoin { modules(module { single { NotificationsViewModel(NotificationsRepoImp(NotificationsDS(backend.client), backend.userData)) } }) }
        runBlocking {
            backend.store.insert("sessions", buildJsonObject { put("token", "notif-31"); put("user_id", 31) })
            backend.userData.saveToken("notif-31")
            backend.userData.setUserType(UserType.PARENT)
            val nursery = CommunityUI(id = "1", name = "Sunny Garden Nursery")
            backend.userData.saveCurrentUserData(UserEntity(id = "31", type = UserType.PARENT, communitiesUI = listOf(nursery)))
            backend.userData.saveCurrentSelectedCommunity(listOf(nursery))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun showsTheParentsNotificationsAndReadsTheBadge() {
        val counts = CMCountViewModel(CMMessageUseCase(CloudMessagingRepositoryImpl(CMLocalDS(backend.context))))
        counts.increaseCount("basic")
        assertEquals(1, counts.screenCounts.value["basic"])
        rule.setContent { NotificationsMainContent(counts, onImageView = {}, onFinish = {}) }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Lina's daily report").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, counts.screenCounts.value["basic"] ?: 0)
    }
}
