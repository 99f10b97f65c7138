/*
 * Packs many unrelated one-argument callbacks into one function type. The index passed at
 * construction fixes which branch invoke runs for the life of the instance. Module branches add
 * Koin definitions: each builds a BeanDefinition around a DefinitionLambda or ProviderLambda and
 * stores it in the module, either as a per-request FactoryInstanceFactory or as a cached
 * SingleInstanceFactory. Four branches return Compose slide transitions, one returns an event id,
 * one logs a list, one assigns to c on its argument, and the rest only cast their argument and
 * return Unit. A caller must pass the argument type that its index expects, or the cast throws.
 */
package app.ui.lambdas

import androidx.compose.animation.core.tween

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

import app.actions.ContextHolder
import androidx.compose.animation.AnimatedContentTransitionScope
import classes.ClassesUsersRepo
import com.soldenor.child_report_analyzer.viewmodel.ReportAnalysisViewModel
import com.soldenor.modules.banners.data.BannersDS
import com.soldenor.modules.banners.data.BannersRepoImp
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.base.data.source.AppSharedDS
import com.soldenor.modules.base.data.source.ClassesUsersDS
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.countries.data.api.CountriesDS
import com.soldenor.modules.countries.data.datasource.CountriesDataSource
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.modules.notifications.data.NotificationsDataSource
import com.soldenor.modules.notifications.data.NotificationsRepository
import com.soldenor.modules.notifications.presentation.viewmodel.NotificationsViewModel
import com.soldenor.modules.orders.list.data.OrderDS
import com.soldenor.modules.orders.list.data.OrderRepositoryImpl
import com.soldenor.modules.orders.list.presentation.OrdersViewModel
import com.soldenor.modules.posts.data.source.upload_source.ConfirmVideoUploadDataSource
import com.soldenor.modules.posts.data.source.upload_source.MuxClient
import com.soldenor.modules.posts.data.source.upload_source.VideoUploadRepImp
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRemoteDataSource
import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRepositoryImpl
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentReportsViewModel
import com.soldenor.modules.reports.daily_reports.teacher.data.TeacherDailyReportsDS
import com.soldenor.modules.reports.daily_reports.teacher.data.TeacherDailyReportsRepoImp
import com.soldenor.modules.reports.daily_reports.teacher.presentation.viewmodel.TeacherDailyReportsViewModel
import com.soldenor.modules.usermanagement.data.AuthRemoteDataSource
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import app.model.content.EventItemUIModel
import app.di.definitions.ModuleDefinition as DefinitionLambda
import grades.GradeRepository
import helpers.ModuleHelpers
import logging.AppLogger
import org.koin.core.definition.Kind
import providers.ProviderLambda
import sync.SyncScheduler
import upload.UploadApi
import upload.UploadManager
import upload.UploadService

/**
 * Several merged single-argument lambdas (Koin module declarations, navigation
 * transitions and callbacks); [index] selects which one runs.
 */
class ConfigLambda(val index: Int) : (Any?) -> Any? {
    /**
     * The when is an expression, so the last expression of each branch is the result. That is Unit
     * for most branches, an EnterTransition or ExitTransition for 8 to 11, and it.id for 13.
     * Because index never changes, calling invoke again repeats the same branch. For a Module
     * branch, a repeat call adds the same definitions to whichever module is passed.
     */
    override fun invoke(value: Any?): Any? {
        return when (index) {

            0 -> {
                // The cast is the whole body. A null or non-Boolean argument throws; any other
                // argument changes nothing and Unit is returned.
                value as Boolean
                Unit
            }

            1 -> {
                // This branch is cast-only like index 0, but the required type is ImageUIModel.
                value as ImageUIModel
                Unit
            }

            2 -> {
                // This branch and every Module branch below always follow the same pattern. Each
                // Kind.Factory definition goes through Fc.a_2 and each Kind.Singleton definition
                // through Fc.d_2, and the result is passed to it.a. Keep each kind with its
                // wrapper when adding entries.
                val it = value as Module
                // Each definition gets its own DefinitionLambda whose second argument differs per
                // registered class. The first argument is 0 for every DefinitionLambda in this
                // file.
                val factory = DefinitionLambda(0.toByte(), 0)
                // The null qualifier and emptyList give the definition no name and no secondary
                // bound types. Koin therefore finds it only when asked for exactly
                // AuthRemoteDataSource, not for a supertype.
                val definition = BeanDefinition(ModuleHelpers.rootScopeQualifier, AuthRemoteDataSource::class, null, factory,
                    Kind.Factory, emptyList())
                // FactoryInstanceFactory runs the definition lambda on every resolution, so each
                // consumer gets a fresh instance. indexPrimaryType stores the factory in the
                // module under the primary class key.
                it.indexPrimaryType(FactoryInstanceFactory(definition))
                val factory2 = DefinitionLambda(0.toByte(), 1)
                val definition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, UserManagementRepoImp::class, null, factory2,
                    Kind.Factory, emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition2))
                val factory3 = DefinitionLambda(0.toByte(), 2)
                val definition3 = BeanDefinition(ModuleHelpers.rootScopeQualifier, CompleteDataViewModel::class, null, factory3,
                    Kind.Factory, emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition3))
                val factory4 = DefinitionLambda(0.toByte(), 3)
                // The fourth definition goes through ModuleHelpers.registerFactory, with the
                // module as second argument, instead of the direct indexPrimaryType call used for
                // the first three. The same helper closes branches 4, 20, 22, 23, 26, 27 and else,
                // and is the only registration in 25.
                ModuleHelpers.registerFactory(BeanDefinition(ModuleHelpers.rootScopeQualifier, SignInViewModel::class, null, factory4,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            3 -> {
                // This is a cast-only branch with String as the required type; branches 6 and 14
                // to 19 have the identical body.
                value as String
                Unit
            }

            4 -> {
                val it = value as Module
                // This is the same factory chain as branch 2, applied to the notification types.
                // Two direct factory registrations come first, then the view model goes through
                // registerFactory.
                val factory = DefinitionLambda(0.toByte(), 5)
                val definition = BeanDefinition(ModuleHelpers.rootScopeQualifier, NotificationsDataSource::class, null, factory,
                    Kind.Factory, emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition))
                val factory2 = DefinitionLambda(0.toByte(), 6)
                val definition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, NotificationsRepository::class, null, factory2,
                    Kind.Factory, emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition2))
                val factory3 = DefinitionLambda(0.toByte(), 7)
                ModuleHelpers.registerFactory(BeanDefinition(ModuleHelpers.rootScopeQualifier, NotificationsViewModel::class, null, factory3,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            5 -> {
                val it = value as Module
                // Singleton kind uses SingleInstanceFactory. The definition is run once, and the
                // resulting instance is cached and handed to every later request. So
                // BannersViewModel here is one shared object, not a new one per request.
                val singleDefinition = BeanDefinition(ModuleHelpers.rootScopeQualifier, BannersDS::class, null, DefinitionLambda(0.toByte(), 8),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition))
                val singleDefinition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, BannersRepoImp::class, null, DefinitionLambda(0.toByte(), 9),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition2))
                val singleDefinition3 = BeanDefinition(ModuleHelpers.rootScopeQualifier, BannersViewModel::class, null,
                    DefinitionLambda(0.toByte(), 10), Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition3))
                Unit
            }

            6 -> {
                value as String
                Unit
            }

            7 -> {
                val it = value as Vb.g_2
                // The argument is changed in place and Unit is returned. The assignment is visible
                // to every holder of the same Vb.g_2 object.
                it.c = true
                Unit
            }

            8 -> {
                // The return value of slideIntoContainer is passed through instead of Unit. Branches 8 and 9
                // share the same arguments and differ only in calling c versus d. Branches 10 and
                // 11 repeat that pair with 5 in place of 4.
                val it = value as AnimatedContentTransitionScope<*>
                // tween(300) runs the slide over 300 milliseconds with its default easing. With
                // SlideDirection.Start, incoming content moves toward the start edge: leftward in
                // left-to-right layouts and rightward in right-to-left ones.
                it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
            }

            9 -> {
                val it = value as AnimatedContentTransitionScope<*>
                // As the exit counterpart of index 8, outgoing content also moves toward the start
                // edge. Both contents therefore travel the same way in the same 300 ms.
                it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
            }

            10 -> {
                val it = value as AnimatedContentTransitionScope<*>
                // SlideDirection.End makes incoming content move toward the end edge, which is
                // rightward in left-to-right layouts; this mirrors index 8.
                it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
            }

            11 -> {
                val it = value as AnimatedContentTransitionScope<*>
                // This exit also moves toward End. Together with 10 it forms the reverse-direction
                // counterpart of the 8 and 9 pair.
                it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
            }

            12 -> {
                val it = value as Module
                // Both definitions are singletons, so ContextHolder and SyncScheduler each exist
                // at most once per Koin container after first resolution.
                val singleDefinition = BeanDefinition(ModuleHelpers.rootScopeQualifier, ContextHolder::class, null, DefinitionLambda(0.toByte(), 13),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition))
                val singleDefinition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, SyncScheduler::class, null, DefinitionLambda(0.toByte(), 14),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition2))
                Unit
            }

            13 -> {
                val it = value as EventItemUIModel
                // This is the only branch outside 8 to 11 whose result is not Unit: the id is
                // returned unchanged. A null or non-EventItemUIModel argument throws before id is
                // read.
                it.id
            }

            14 -> {
                value as String
                Unit
            }

            15 -> {
                value as String
                Unit
            }

            16 -> {
                value as String
                Unit
            }

            17 -> {
                value as String
                Unit
            }

            18 -> {
                value as String
                Unit
            }

            19 -> {
                value as String
                Unit
            }

            20 -> {
                val it = value as Module
                val factory = DefinitionLambda(0.toByte(), 15)
                // Registration order does not constrain creation order. Koin runs a definition
                // lambda only when its type is requested, so the order of these registrations does
                // not matter for dependencies between them.
                val definition = BeanDefinition(ModuleHelpers.rootScopeQualifier, CountriesDS::class, null, factory, Kind.Factory,
                    emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition))
                val factory2 = DefinitionLambda(0.toByte(), 16)
                val definition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, CountriesDataSource::class, null, factory2, Kind.Factory,
                    emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition2))
                val factory3 = DefinitionLambda(0.toByte(), 17)
                ModuleHelpers.registerFactory(BeanDefinition(ModuleHelpers.rootScopeQualifier, CountriesViewModel::class, null, factory3,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            21 -> {
                val it = value as List<*>
                // The string template calls toString on the list, so each element's toString
                // appears in the message passed to AppLogger.i. The list itself is not returned;
                // only Unit is.
                AppLogger.i( "AppDebug: onSuccess bannersRes $it")
                Unit
            }

            22 -> {
                val it = value as Module
                val factory = DefinitionLambda(0.toByte(), 18)
                val definition = BeanDefinition(ModuleHelpers.rootScopeQualifier, OrderDS::class, null, factory, Kind.Factory,
                    emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition))
                val factory2 = DefinitionLambda(0.toByte(), 19)
                val definition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, OrderRepositoryImpl::class, null, factory2, Kind.Factory,
                    emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition2))
                val factory3 = DefinitionLambda(0.toByte(), 20)
                // OrdersViewModel, like every view model closed by registerFactory, has Factory
                // kind. BannersViewModel, ClassesViewModel and VideoUploadViewModel are singletons
                // instead.
                ModuleHelpers.registerFactory(BeanDefinition(ModuleHelpers.rootScopeQualifier, OrdersViewModel::class, null, factory3,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            23 -> {
                val it = value as Module
                val factory = DefinitionLambda(0.toByte(), 21)
                val definition = BeanDefinition(ModuleHelpers.rootScopeQualifier, ReportsRemoteDataSource::class, null, factory,
                    Kind.Factory, emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition))
                val factory2 = DefinitionLambda(0.toByte(), 22)
                val definition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, ReportsRepositoryImpl::class, null, factory2,
                    Kind.Factory, emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition2))
                val factory3 = DefinitionLambda(0.toByte(), 23)
                ModuleHelpers.registerFactory(BeanDefinition(ModuleHelpers.rootScopeQualifier, ParentReportsViewModel::class, null, factory3,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            24 -> {
                val it = value as Module
                // This branch registers seven singletons, each cached after its first request. The
                // first six use DefinitionLambda indices 24 to 29.
                val singleDefinition = BeanDefinition(ModuleHelpers.rootScopeQualifier, UploadApi::class, null, DefinitionLambda(0.toByte(), 24),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition))
                val singleDefinition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, UploadService::class, null, DefinitionLambda(0.toByte(), 25),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition2))
                val singleDefinition3 = BeanDefinition(ModuleHelpers.rootScopeQualifier, MuxClient::class, null, DefinitionLambda(0.toByte(), 26),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition3))
                val singleDefinition4 = BeanDefinition(ModuleHelpers.rootScopeQualifier, ConfirmVideoUploadDataSource::class, null,
                    DefinitionLambda(0.toByte(), 27), Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition4))
                val singleDefinition5 = BeanDefinition(ModuleHelpers.rootScopeQualifier, UploadManager::class, null, DefinitionLambda(0.toByte(), 28),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition5))
                val singleDefinition6 = BeanDefinition(ModuleHelpers.rootScopeQualifier, VideoUploadRepImp::class, null,
                    DefinitionLambda(0.toByte(), 29), Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition6))
                // Unlike the six definitions before it, this one wraps ProviderLambda(0) rather
                // than a DefinitionLambda. It keeps Singleton kind, so all requesters share one
                // VideoUploadViewModel.
                val singleDefinition7 = BeanDefinition(ModuleHelpers.rootScopeQualifier, VideoUploadViewModel::class, null, ProviderLambda(0),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition7))
                Unit
            }

            25 -> {
                val it = value as Module
                // This branch holds a single factory definition and passes it straight to
                // registerFactory, with no direct indexPrimaryType call.
                val factory = ProviderLambda(1)
                ModuleHelpers.registerFactory(BeanDefinition(ModuleHelpers.rootScopeQualifier, ReportAnalysisViewModel::class, null, factory,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            26 -> {
                val it = value as Module
                // This branch mixes kinds: AppSharedDS and GradeRepository are cached singletons,
                // while AppSharedViewModel, registered last, is a factory.
                val singleDefinition = BeanDefinition(ModuleHelpers.rootScopeQualifier, AppSharedDS::class, null, ProviderLambda(5),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition))
                val singleDefinition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, GradeRepository::class, null, ProviderLambda(6),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition2))
                val factory = ProviderLambda(7)
                ModuleHelpers.registerFactory(BeanDefinition(ModuleHelpers.rootScopeQualifier, AppSharedViewModel::class, null, factory,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            27 -> {
                val it = value as Module
                val singleDefinition = BeanDefinition(ModuleHelpers.rootScopeQualifier, ClassesUsersDS::class, null, ProviderLambda(8),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition))
                val singleDefinition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, ClassesUsersRepo::class, null, ProviderLambda(9),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition2))
                // ClassesViewModel is a singleton, while UsersViewModel below is a factory. The
                // two view models therefore have different lifetimes even though they are
                // registered together.
                val singleDefinition3 = BeanDefinition(ModuleHelpers.rootScopeQualifier, ClassesViewModel::class, null, ProviderLambda(10),
                    Kind.Singleton, emptyList())
                it.indexPrimaryType(SingleInstanceFactory(singleDefinition3))
                val factory = ProviderLambda(11)
                ModuleHelpers.registerFactory(BeanDefinition(ModuleHelpers.rootScopeQualifier, UsersViewModel::class, null, factory,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            28 -> {
                // Because of the star projection, the cast checks only that the value is a List.
                // Element types are erased and never checked, and nothing is done with the list.
                value as List<*>
                Unit
            }

            else -> {
                // Every index not matched above lands here, including negative values and values
                // above 28. Any such instance expects an Module and registers the teacher
                // daily-report definitions.
                val it = value as Module
                // ProviderLambda indices 12 to 14 supply the three definitions here. The sequence
                // matches branch 2: two direct factory registrations, then registerFactory.
                val factory = ProviderLambda(12)
                val definition = BeanDefinition(ModuleHelpers.rootScopeQualifier, TeacherDailyReportsDS::class, null, factory,
                    Kind.Factory, emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition))
                val factory2 = ProviderLambda(13)
                val definition2 = BeanDefinition(ModuleHelpers.rootScopeQualifier, TeacherDailyReportsRepoImp::class, null, factory2,
                    Kind.Factory, emptyList())
                it.indexPrimaryType(FactoryInstanceFactory(definition2))
                val factory3 = ProviderLambda(14)
                ModuleHelpers.registerFactory(BeanDefinition(ModuleHelpers.rootScopeQualifier, TeacherDailyReportsViewModel::class, null, factory3,
                    Kind.Factory, emptyList()), it)
                // Like every Module branch, this one returns Unit. The module passed in is changed
                // in place and is not returned.
                Unit
            }
        }
    }
}
