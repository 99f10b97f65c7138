/*
 * Reads app data through the app's own data sources, on a Backend whose client points at the stub
 * server, after seeding the server's store where a test needs it.
 */
package start

import android.app.Application
import com.soldenor.modules.base.data.AppSettingsRepoImp
import com.soldenor.modules.base.data.source.AppSettingsDS
import com.soldenor.modules.base.data.source.AppSharedDS
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own Backend and tearDown
     * closes it.
     */
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun settingsComeFromTheBackendTheSettingPointsAt() = runBlocking {
        backend.store.setValue("settings", Json.parseToJsonElement(
            """{"os_versioning":{"android":{"version":190,"is_force":1},"ios":null,"huawei":null}}""").jsonObject)
        // The repository asks the stub server for the settings seeded just above, so version 190
        // and is_force 1 come back as android's version and isForceUpdate.
        val settings = AppSettingsRepoImp(backend.userData, AppSettingsDS(backend.client)).getSettings()
        assertEquals(190, settings?.osVersions?.android?.version)
        assertEquals(1, settings?.osVersions?.android?.isForceUpdate)
    }

    @Test
    fun gradesAreReadBare() = runBlocking {
        val grades = AppSharedDS(backend.client).getGrades()
        assertEquals(listOf("Nursery", "KG1", "KG2"), grades.map { it.title })
    }
}
