package com.soldenor.core.application

import android.app.Application
import android.content.res.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.facebook.LoggingBehavior
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.soldenor.core.data.local.AppSharedRepository
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import java.util.Locale
import java.util.ResourceBundle
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import l7.i_2
import language.LanguageHelper
import locale.LocaleHelper

@HiltAndroidApp
class SoldenorApplication : Application(), ImageLoaderFactory {

    @Inject
    lateinit var appSharedRepository: AppSharedRepository

    companion object {
        lateinit var instance: SoldenorApplication
        var cache: SimpleCache? = null
    }

    // Sets up the application instance, the media cache, Facebook logging
    // and the currently selected language
    override fun onCreate() {
        super.onCreate()
        // Set first, right after super.onCreate, so anything reading the lateinit instance later
        // finds it assigned; reading it earlier throws.
        instance = this

        // Starts locale functionality
        val loc = Locale.forLanguageTag(LanguageHelper.language)
        ResourceBundle.getBundle("com.github.marlonlom.utilities.timeago.messages", loc)

        // Create cache related variables
        val memoryLruEvictor = ta.j_2(367001600L) // 350 MB
        val databaseProvider = g9.b_2(this)
        // The cache lives in the companion, so one instance serves the whole process; SimpleCache
        // locks its folder, and a second one on "Videos" would throw.
        if (cache == null){
            cache = SimpleCache(File(cacheDir, "Videos"), memoryLruEvictor, databaseProvider)
        }

        //Facebook: enable debug logging and log app events
        i_2.i = true
        val loggingBehaviors = i_2.b
        // Locks the shared behavior set while it changes; the warning level is added only when
        // debug info is already enabled.
        synchronized(loggingBehaviors) {
            loggingBehaviors.add(LoggingBehavior.APP_EVENTS)
            if (loggingBehaviors.contains(LoggingBehavior.GRAPH_API_DEBUG_INFO)) {
                if (!loggingBehaviors.contains(LoggingBehavior.GRAPH_API_DEBUG_WARNING)) {
                    loggingBehaviors.add(LoggingBehavior.GRAPH_API_DEBUG_WARNING)
                }
            }
        }

        //Loads the language that is currently selected
        runBlocking {
            // Blocks onCreate until the stored language is read, so screens start in that
            // language.
            LanguageHelper.updateLanguage(appSharedRepository.getLanguageID())
        }

    }

    // Reloads and sets up the application locale when configuration changes
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A system configuration change can reset the locale, so the chosen language is applied
        // again.
        LocaleHelper.setLocale(this, LanguageHelper.language)
    }

    override fun newImageLoader(): ImageLoader {

        return ImageLoader.Builder(this)
            .crossfade(true)
            .build()
    }
}
