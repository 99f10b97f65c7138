/*
 * Drives the start's view models one by one against a Backend on the stub server, with a Koin
 * context that offers only the application Context. Their calls finish asynchronously, so every
 * check goes through awaitMain, which runs the main looper until the view model's state flow shows
 * the expected value.
 */
package start

import android.app.Application
import android.content.Context
import com.soldenor.modules.base.data.AppSettingsRepoImp
import com.soldenor.modules.base.data.source.AppSettingsDS
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppSettingsViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppTutorialHintViewModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start's own view models: force update, tutorial hints, deep links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartViewModelsTest {
    private val backend = Backend()

    /**
     * Runs for each test's new instance, so each test starts Koin once; tearDown stops it again
     * before closing the Backend.
     */
    init {
        // As SoldenorApplication's last module does, Koin hands out the application context.
        startKoin { modules(module { single<Context> { backend.context } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Replaces the whole settings value in the stub store, so each call sets both the version and
     * the force flag the next check reads.
     */
    private fun serveVersion(version: Int, force: Int) = backend.store.setValue("settings", Json.parseToJsonElement(
        // Without Play services (as here) the Huawei entry counts.
        """{"os_versioning":{"android":null,"ios":null,"huawei":{"version":$version,"is_force":$force}}}""").jsonObject)

    @Test
    fun aVersionAbove185AsksForAnUpdateThatTheUserMayDismiss() {
        // 186 is above 185, so the check reports an update, and is_force 1 makes it a forced one.
        serveVersion(186, 1)
        val viewModel = AppSettingsViewModel(backend.userData, AppSettingsRepoImp(backend.userData, AppSettingsDS(backend.client)))
        viewModel.checkForAppUpdate()
        awaitMain { viewModel.forceUpdateFlow.value.hasUpdate }
        assertTrue(viewModel.forceUpdateFlow.value.isForceUpdate)

        // Dismissing only marks the user's click: hasUpdate stays true.
        viewModel.updateUserClickedToDismiss()
        awaitMain { viewModel.forceUpdateFlow.value.userClickedToDismiss }
        assertTrue(viewModel.forceUpdateFlow.value.hasUpdate)

        // With 185 served, a fresh check reports no update and no forced one.
        serveVersion(185, 1)
        viewModel.checkForAppUpdate()
        awaitMain { !viewModel.forceUpdateFlow.value.hasUpdate }
        assertFalse(viewModel.forceUpdateFlow.value.isForceUpdate)
    }

    @Test
    fun theChatHintShowsUntilHidden() {
        val viewModel = AppTutorialHintViewModel(backend.userData)
        viewModel.showTutorial()
        awaitMain { viewModel.chatHint.value.isShownBefore }
        assertEquals("chat", viewModel.chatHint.value.key)

        // Hiding the hints clears chatHint's isShownBefore, and showing them again does not set it
        // back, even once the hints list has filled.
        viewModel.hideTutorial()
        awaitMain { !viewModel.chatHint.value.isShownBefore }
        viewModel.showTutorial()
        awaitMain { viewModel.hints.value.isNotEmpty() }
        assertFalse(viewModel.chatHint.value.isShownBefore)
    }

    @Test
    fun onlyNurseryLinksGiveADeepLinkId() {
        val viewModel = AppInfoViewModel(backend.userData)
        // A nursery path gives its number, 42; a path under /posts gives the empty string.
        viewModel.setDeepLink("/nurseries/42/")
        awaitMain { viewModel.deepLinkId.value == "42" }
        assertEquals("42", viewModel.deepLinkId.value)
        viewModel.setDeepLink("/posts/7")
        awaitMain { viewModel.deepLinkId.value == "" }
        assertEquals("", viewModel.deepLinkId.value)
    }
}
