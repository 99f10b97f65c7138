/*
 * Sets up the application process and restores the user's language before any activity starts.
 * onCreate collects the dependency modules, initializes Firebase and starts a remote config fetch,
 * starts Koin with those modules, and then resolves a repository from Koin to read the stored
 * language ID into LocaleDefaults. The steps must run in this order: Firebase must be initialized
 * before its instance is requested, and Koin must be started before get() is called.
 * onConfigurationChanged passes LocaleDefaults.DEFAULT back to LocaleHelper on every configuration
 * change the application receives.
 */
package com.soldenor.android.core.application

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.soldenor.core.data.local.AppSharedRepository
import configholder.ConfigHolder
import app.di4.DefaultConfigs
import app.di4.DualConfigs
import app.di4.QuaternaryConfigs
import app.di4.SecondaryConfigs
import app.di4.TertiaryConfigs
import eighteenth.eighteenthModule
import eighth.eighthModule
import eleventh.eleventhModule
import welvitor.WelviTor
import fifteenth.fifteenthModule
import fifth.fifthModule
import first.firstModule
import fourteenth.fourteenthAlternateModule
import fourteenth.fourteenthModule
import fourth.fourthModule
import kotlinx.coroutines.runBlocking
import app.locale.LocaleDefaults
import localization.LocaleHelper
import moduleset.ModuleSet
import nineteenth.nineteenthModule
import ninth.ninthModule
import org.koin.android.ext.android.get
import org.koin.core.context.startKoin
import org.koin.dsl.module
import app.routes.defaults.RouteDefaults
import second.secondModule
import config.defaults.DefaultSettings
import seventeenth.seventeenthModule
import seventh.seventhModule
import config.SharedConfig
import app.shared.SharedStateHolder
import sixteenth.sixteenthModule
import sixth.sixthAlternateModule
import sixth.sixthModule
import tenth.tenthModule
import third.thirdModule
import thirteenth.thirteenthModule
import twelfth.twelfthModule
import twentieth.twentiethModule
import twentyfirst.twentyFirstModule
import twentysecond.twentySecondModule
import twentythird.twentyThirdModule
import instanceconfig.ConfigHolder as InstanceConfigHolder

class SoldenorApplication : Application() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.applyLocale(this, LocaleDefaults.DEFAULT)
    }

    override fun onCreate() {
        super.onCreate()
        // Koin receives these modules in this order. The last entry binds Context to this
        // Application, so any definition that needs a Context can get one from Koin.
        val modules = listOf(
            firstModule,
            secondModule,
            thirdModule,
            fourthModule,
            fifthModule,
            sixthModule,
            sixthAlternateModule,
            RouteDefaults.secondDescriptor,
            RouteDefaults.firstDescriptor,
            seventhModule,
            eighthModule,
            DualConfigs.AIM,
            DefaultConfigs.DEFAULT,
            DualConfigs.WSM,
            SecondaryConfigs.COMPUTER,
            SharedConfig.config,
            TertiaryConfigs.EGSR,
            QuaternaryConfigs.BDEntCounter,
            ninthModule,
            tenthModule,
            eleventhModule,
            twelfthModule,
            thirteenthModule,
            InstanceConfigHolder.instance,
            SharedStateHolder.sharedState,
            ModuleSet.DEFAULT,
            fourteenthModule,
            fourteenthAlternateModule,
            fifteenthModule,
            WelviTor.DEMAND,
            sixteenthModule,
            seventeenthModule,
            ConfigHolder.instance,
            eighteenthModule,
            nineteenthModule,
            twentiethModule,
            twentyFirstModule,
            twentySecondModule,
            twentyThirdModule,
            DefaultSettings.defaults,
            ModuleSet.ALTERNATE,
            module { single<Context> { this@SoldenorApplication } }
        )
        // Must run before FirebaseRemoteConfig.getInstance(), because that call needs a default
        // FirebaseApp.
        FirebaseApp.initializeApp(this)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // No minimum fetch interval, so every start fetches remote config
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        // The settings are applied asynchronously. Neither this task nor the fetch below is
        // awaited, so onCreate carries on without waiting for the network.
        remoteConfig.setConfigSettingsAsync(configSettings)
        // On success the fetched values become active, but the empty listener ignores the result,
        // so a failed fetch does not affect startup.
        remoteConfig.fetchAndActivate().addOnCompleteListener { }
        startKoin {
            modules(modules)
        }
        // Resolves from the global Koin context started just above. It throws if no module defines
        // AppSharedRepository.
        val repository: AppSharedRepository = get()
        // Blocks the main thread until the language ID is read. Application.onCreate finishes
        // before any activity is created, so activities always see the stored ID.
        runBlocking {
            LocaleDefaults.setId(repository.getLanguageID())
        }
    }
}
