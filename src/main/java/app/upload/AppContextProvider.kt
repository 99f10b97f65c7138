package app.upload

import android.content.Context
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

internal object AppContextProvider {
    // Resolved from the root scope of the running Koin instance
    val context: Context
        get() = getKoinApplication().get()

    /**
     * Throws IllegalStateException instead of returning null when Koin has not been started.
     */
    fun getKoinApplication(): Koin {
        return GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
