package chat

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.upload.UploadService
import app.upload.UploadSettings
import attendance.signInTeacher
import cloud.CloudMessagingSource
import com.soldenor.cloudmessaging.data.repository.CloudMessagingRepositoryImpl
import com.soldenor.cloudmessaging.data.source.CMLocalDS
import com.soldenor.cloudmessaging.domain.CMMessageUseCase
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.chat.data.source.ChatDS
import com.soldenor.modules.chat.data.source.ChatRepoImp
import com.soldenor.modules.chat.presentation.view.chatVideoDialog
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.posts.data.source.upload_source.ConfirmVideoUploadDataSource
import com.soldenor.modules.posts.data.source.upload_source.MuxClient
import com.soldenor.modules.posts.data.source.upload_source.VideoUploadRepImp
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.profile.data.source.ProfileDS
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import start.awaitMain

/** The chat screen as the child profile opens it (by the other user's id): his name, then a sent message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatDialogTest {
    private val rule = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(rule)
    private val backend = Backend()
    private val counts = CMCountViewModel(CMMessageUseCase(CloudMessagingRepositoryImpl(CMLocalDS(backend.context))))
    private val chats = ChatViewModel(ChatRepoImp(ChatDS(backend.client), backend.userData, CloudMessagingSource(counts), ProfileDS(backend.client)))

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aChatOpenedByUserIdShowsHimAndTheMessageSentToHim() {
        runBlocking { backend.signInTeacher() }
        val uploads = VideoUploadRepImp(
            UploadService(), UploadSettings(), MuxClient(), ConfirmVideoUploadDataSource(backend.client), backend.userData, backend.shared
        )
        startKoin {
            modules(module {
                single { chats }
                single { counts }
                single { AppInfoViewModel(backend.userData) }
                single { VideoUploadViewModel(uploads) }
            })
        }
        rule.setContent { chatVideoDialog(null, null, "31", onVideoView = {}, onFinish = {}) }
        // The view model's requests finish on the main looper, which the test's clock drives.
        awaitMain { chats.state().uiModel.value.isSuccess }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Omar Parent").fetchSemanticsNodes().isNotEmpty() }

        chats.sendMessage(chats.state().data, "31", "Hello Omar")
        awaitMain { chats.state().data.id.isNotEmpty() }
        chats.getMessages(chats.state().data.id)
        awaitMain { chats.messagesState.data.isNotEmpty() }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Hello Omar").fetchSemanticsNodes().isNotEmpty() }
    }
}
