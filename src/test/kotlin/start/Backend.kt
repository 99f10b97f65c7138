package start

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.di.module.ApiHost
import com.soldenor.core.di.module.AppModule
import com.soldenor.modules.user.data.source.UserDataStore
import io.ktor.client.HttpClient
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * Test helper: starts the stub server and builds the app's own HTTP client and stores on it, the
 * way the app's modules join them (AppModule's DataStore and client, UserDataStore, AppSharedRepository).
 */
class Backend {
    val port = StubServer.start()
    val store get() = StubServer.store

    init {
        System.setProperty(ApiHost.SETTING, "http://127.0.0.1:$port")
    }

    val context: Context = ApplicationProvider.getApplicationContext()
    val dataStore = AppModule().providePreferencesDataStore(context)
    val userData = UserDataStore(dataStore)
    val shared = AppSharedRepository(userData)
    val client: HttpClient = AppModule().getKtorClient(shared)

    fun close() {
        client.close()
        StubServer.stop()
    }
}

/**
 * Runs the main looper (and its clock, for delayed work) until [done] holds: the view models
 * launch on Main and finish on other threads. Fails after about ten seconds.
 */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}
