package app.di.bodies

import com.soldenor.core.app_review.viewmodel.AppReviewViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.di.module.AppModule
import com.soldenor.modules.base.data.AppSettingsRepoImp
import com.soldenor.modules.base.data.source.AppSettingsDS
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppSettingsViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppTutorialHintViewModel
import com.soldenor.modules.splash.presentation.viewmodel.SplashViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.ModuleDeclaration

/*
 * The Koin module bodies in source form, as declarations that fill a module. The bodies in lambda form (app/core/text/ConfigLambda,
 * app/ui/lambdas/ConfigLambda, app/di4/DispatchLambda, app/di/modules/ModuleLambda, ...) are R8
 * merges of these registrations with unrelated library lambdas and stay out of the build (README);
 * each body here registers the same types with the same kinds (single or factory) and builds
 * them the way their definitions do.
 */

/** The app's store, settings, shared state and HTTP client (core ConfigLambda, else branch). */
val coreDeclaration: ModuleDeclaration = {
    singleOf(::UserDataStore)
    singleOf(::AppSettingsDS)
    singleOf(::AppSettingsRepoImp)
    singleOf(::AppInfoViewModel)
    singleOf(::AppReviewViewModel)
    singleOf(::AppSettingsViewModel)
    singleOf(::AppTutorialHintViewModel)
    singleOf(::AppSharedRepository)
    single { AppModule().getKtorClient(get()) }
}

/** The preferences store every local data source reads (ClientConfigurator, 16). */
val dataStoreDeclaration: ModuleDeclaration = {
    single { AppModule().providePreferencesDataStore(androidContext()) }
}

/** The splash screen's view model (ConfigurationLambda, 18). */
val splashDeclaration: ModuleDeclaration = {
    factoryOf(::SplashViewModel)
}
