/*
 * Runs platform jobs against the stub server the Backend starts: media uploads into its asset
 * store, country detection by IP lookup, class and user lists, biometric sign-in with a stubbed
 * prompt, and a failing list load. The class and user lists go through three view models and a
 * repository. setUp swaps Main for an UnconfinedTestDispatcher before each Backend is built, so
 * launches on Main run at once. tearDown undoes that and clears the lookup property. waitFor lets
 * coroutine-driven loads finish by polling rather than joining.
 */
package platform

import android.app.Application
import com.obberex.base.ui.state.MutableListState
import com.obberex.biometric.AuthRequest
import com.obberex.biometric.AuthResult
import com.obberex.biometric.BiometricManager
import com.obberex.classesusers.data.repository.UsersRepository
import com.obberex.classesusers.data.source.remote.PagedUsersResponse
import com.obberex.classesusers.presentation.ClassesSelectorViewModel
import com.obberex.classesusers.presentation.ClassesUsersViewModel
import com.obberex.classesusers.data.source.remote.UsersRemoteDataSource
import com.obberex.core.contract.UserType
import com.obberex.core.extensions.loadIntoListState
import com.obberex.location.AppLocationManager
import com.obberex.location.LocationBasedCountryDetector
import com.obberex.location.LocationProvider
import com.obberex.mediapicker.assets.data.AssetsRemoteDataSourceImpl
import com.obberex.mediapicker.assets.domain.AssetsRepoImpl
import com.obberex.mediapicker.compression.whatsapp.VideoCompressor
import com.obberex.mediapicker.upload.MediaUploader
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import media.MediaFile
import network.ConnectivityMonitor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import attendance.signInTeacher
import com.soldenor.modules.base.data.ClassesUsersRepoImp
import com.soldenor.modules.base.data.source.ClassesUsersDS
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import stubs.biometric.SystemBiometricPrompt
import java.io.File

/** The platform's jobs (uploads, location, class selectors, biometric) against the stub server. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformTest {
    /**
     * A new one for every test, closed in tearDown.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        backend = Backend()
    }

    @After
    fun tearDown() {
        backend.close()
        Dispatchers.resetMain()
        // Set only by the IP-lookup test; cleared so later tests in the same JVM don't see it.
        System.clearProperty("soldenor.ipLookup.url")
    }

    private fun picture(name: String, bytes: Int = 2048): MediaFile {
        // Bytes cycle from 0 to 250 (index 251 wraps to 0), so two pictures of one size hold the
        // same bytes.
        val file = File(backend.context.cacheDir, name).apply { writeBytes(ByteArray(bytes) { (it % 251).toByte() }) }
        return MediaFile(path = file.path)
    }

    @Test
    fun imagesAreUploadedOnceEachAndStoredAsAssets() = runBlocking {
        val repo = AssetsRepoImpl(AssetsRemoteDataSourceImpl(backend.client, ConnectivityMonitor(backend.context)), VideoCompressor(backend.context.cacheDir))
        val first = picture("a.jpg")
        // The same file picked twice is sent once.
        val result = MediaUploader(repo).upload(listOf(first, first.copy(id = "again"), picture("b.png")), this)
        assertEquals(0, result.failedCount)
        assertEquals(2, result.successCount)
        val stored = backend.store.all("assets")
        // a.jpg and b.png hold identical bytes yet both are stored, so equal content alone doesn't
        // merge them.
        assertEquals(2, stored.size)
        // The stored values print with quotes, which are trimmed off before comparing with the
        // returned ids.
        assertEquals(result.assetIds.toSet(), stored.map { it["id"].toString().trim('"') }.toSet())
        assertEquals(listOf("image", "image"), stored.map { it["type"].toString().trim('"') })
    }

    @Test
    fun aMissingFileFailsItsUploadAndTheOthersStillGoThrough() = runBlocking {
        val repo = AssetsRepoImpl(AssetsRemoteDataSourceImpl(backend.client, ConnectivityMonitor(backend.context)), VideoCompressor(backend.context.cacheDir))
        // The path that doesn't exist fails on its own; the good picture still lands as the one
        // asset.
        val result = MediaUploader(repo).upload(listOf(picture("ok.jpg"), MediaFile(path = "/nowhere/gone.jpg")), this)
        assertEquals(1, result.successCount)
        assertEquals(1, result.failedCount)
        assertEquals(1, backend.store.all("assets").size)
    }

    @Test
    fun countryComesFromTheIpLookupWhenTheDeviceHasNoFix() = runBlocking {
        // Points the IP lookup at the stub server's /ipwho/ path on its port.
        System.setProperty("soldenor.ipLookup.url", "http://127.0.0.1:${backend.port}/ipwho/")
        // A device online over Wi-Fi, with no location permission (so no fix of its own).
        val cm = backend.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Marks the active network as having internet, through Robolectric's shadows.
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val country = LocationBasedCountryDetector(AppLocationManager(backend.context)).detectCurrentCountry()
        // The stub's answer gives SA, reported as found by IP rather than by a device fix.
        assertEquals("SA", country?.countryCode)
        assertEquals(LocationProvider.IP, country?.source)
    }

    @Test
    fun teacherClassesAndTheirTeachersComeFromTheServer() = runBlocking {
        // The repository is given two fixed suppliers, returning 1 and 21.
        val repo = UsersRepository(UsersRemoteDataSource(backend.client), { "1" }, { "21" })
        assertEquals(listOf("Butterflies", "Bees"), repo.getClasses(bypassCache = true).map { it.displayName })
        // Class 12 is asked for teachers and class 11 for parents; each yields one name.
        assertEquals(listOf("Mona Teacher"), repo.getUsersForClass("12", UserType.TEACHER).map { it.fullName })
        assertEquals(listOf("Omar Parent"), repo.getUsersForClass("11", UserType.PARENT).map { it.fullName })
    }

    @Test
    fun anEmptyPageOfLikersWithoutPerPageEndsThePaging() {
        // The documented shape: total, current_page and data, no per_page; page 3 of 25 likers (20 a page) is past the end.
        val page = kotlinx.serialization.json.Json.decodeFromString<PagedUsersResponse>("""{"total":25,"current_page":3,"data":[]}""")
        // Pages 1 and 2 hold 20 and 5, so the empty data of page 3 ends the paging, with per_page
        // absent from the JSON.
        assertFalse(page.pagination.hasMore)
    }

    @Test
    fun theClassPickerShowsTheTeachersClassesAndAClassesParents() = runBlocking {
        // Signs in as the teacher before the view model is built over the backend's shared and
        // user data.
        backend.signInTeacher()
        val vm = ClassesViewModel(ClassesUsersRepoImp(ClassesUsersDS(backend.client), backend.userData, backend.shared), backend.userData, backend.shared)
        vm.loadClassesForUserType(com.soldenor.core.data.local.UserType.TEACHER)
        waitFor { vm.classesState.data.isNotEmpty() }
        assertEquals(listOf("Butterflies", "Bees"), vm.classesState.data.map { it.title })
        // The first loaded class, 11, comes out selected, and its parents are loaded next.
        assertEquals("11", vm.selectedClassFlow.value.id)
        vm.loadClassMembers(com.soldenor.core.data.local.UserType.PARENT, vm.selectedClassFlow.value, refresh = true)
        waitFor { vm.usersState.data.isNotEmpty() }
        assertEquals(listOf("Omar Parent"), vm.usersState.data.map { it.name })
        // Selecting all picks the one parent loaded.
        vm.selectAllUsers(true)
        assertEquals(1, vm.getSelectedUsers().size)
    }

    @Test
    fun selectingAllClassesWithARefreshChoosesTheLoadedClasses() = runBlocking {
        // The view model's updates run on the main looper, as on a device.
        Dispatchers.resetMain()
        val vm = ClassesSelectorViewModel(UsersRepository(UsersRemoteDataSource(backend.client), { "1" }, { "21" }))
        // Nothing is loaded yet; the refresh brings the teacher's two classes.
        vm.updateSelection(selected = true, refresh = true)
        waitFor { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); vm.selectedIds.value.isNotEmpty() }
        assertEquals(2, vm.classes.data.size)
        assertEquals(vm.classes.data.map { it.id }.toSet(), vm.selectedIds.value)
    }

    @Test
    fun selectingAllOfAClassChoosesEachOfItsUsers() = runBlocking {
        val vm = ClassesUsersViewModel(UsersRepository(UsersRemoteDataSource(backend.client), { "1" }, { "21" }))
        vm.loadClasses(refresh = true)
        waitFor { vm.classes.data.isNotEmpty() }
        // Users load per class, so the wait is on class 11 having users, not just on classes.
        vm.loadUsers("11")
        waitFor { vm.classes.data.any { it.id == "11" && it.users.isNotEmpty() } }
        vm.selectAll("11")
        assertEquals(listOf("Omar Parent"), vm.selectedUsers.map { it.name })
    }

    /**
     * Polls every 20 ms for up to 5 s, about 250 checks; on timeout it returns quietly and the
     * next assertion reports the failure. delay suspends, so the other coroutines of runBlocking
     * run between checks.
     */
    private suspend fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < until) kotlinx.coroutines.delay(20)
    }

    @Test
    fun biometricSignInNeedsItTurnedOnAndThePromptPassed() = runBlocking {
        val manager = BiometricManager.create(backend.context)
        val request = AuthRequest("Sign in", "", "", "Cancel")
        assertEquals(AuthResult.NotEnabled, manager.authenticate(request))
        // enable stores a token; after that, the outcome set on the stub prompt before each call
        // decides the result.
        assertTrue(manager.enable("omar@example.com", "omar", "Omar", "token-31").isSuccess)
        SystemBiometricPrompt.nextOutcome = SystemBiometricPrompt.Outcome.CANCELLED
        assertEquals(AuthResult.Cancelled, manager.authenticate(request))
        SystemBiometricPrompt.nextOutcome = SystemBiometricPrompt.Outcome.SUCCEEDED
        // A passed prompt hands back the token given to enable.
        assertEquals("token-31", (manager.authenticate(request) as AuthResult.Success).token)
        manager.disable()
        // disable returns to the state before enable.
        assertEquals(AuthResult.NotEnabled, manager.authenticate(request))
    }

    @Test
    fun aFailedListLoadShowsTheServersMessage() = runBlocking {
        val state = MutableListState<String>()
        // The asset request fails before listOf is reached, so no data is set. The server's error
        // text becomes the state's error, and loading is cleared.
        loadIntoListState({ backend.client.get("api/assets/999/file"); listOf("never") }, state)
        val error = state.state.error
        assertEquals("No such asset", error?.message)
        assertTrue(state.data.isEmpty())
        assertNull(state.state.loading)
    }
}
