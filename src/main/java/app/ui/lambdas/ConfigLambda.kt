package app.ui.lambdas

import app.actions.ContextHolder
import androidx.compose.animation.c_2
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
import app.di.DefinitionLambda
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
     * index is fixed at construction, so each instance always runs the same branch. Each branch
     * casts value to the type it expects, and a value of any other type throws ClassCastException
     * before any work is done.
     */
    override fun invoke(value: Any?): Any? {
        return when (index) {

            // Apart from the cast there is no work here. A non-Boolean throws, and anything else
            // returns Unit.
            0 -> {
                value as Boolean
                Unit
            }

            1 -> {
                value as ImageUIModel
                Unit
            }

            2 -> {
                // This branch and every Hc.a_2 branch below always follow the same pattern. Each
                // Kind.Factory definition goes through Fc.a_2 and each Kind.Singleton definition
                // through Fc.d_2, and the result is passed to it.a. Keep each kind with its
                // wrapper when adding entries.
                val it = value as Hc.a_2
                // The second DefinitionLambda argument picks which body builds the instance. It
                // must stay matched to the class named in the same definition, or the wrong type
                // is produced for that class.
                val factory = DefinitionLambda(0.toByte(), 0)
                // Kind.Factory makes Koin build a new AuthRemoteDataSource on every resolution
                // instead of sharing one.
                val definition = Ec.a_2(Kc.a_2.e, AuthRemoteDataSource::class, factory,
                    Kind.Factory, emptyList())
                it.a(Fc.a_2(definition))
                val factory2 = DefinitionLambda(0.toByte(), 1)
                val definition2 = Ec.a_2(Kc.a_2.e, UserManagementRepoImp::class, factory2,
                    Kind.Factory, emptyList())
                it.a(Fc.a_2(definition2))
                val factory3 = DefinitionLambda(0.toByte(), 2)
                val definition3 = Ec.a_2(Kc.a_2.e, CompleteDataViewModel::class, factory3,
                    Kind.Factory, emptyList())
                it.a(Fc.a_2(definition3))
                val factory4 = DefinitionLambda(0.toByte(), 3)
                // The last definition of a factory group goes through
                // ModuleHelpers.registerFactory, which receives both the definition and the same
                // it, rather than through it.a directly.
                ModuleHelpers.registerFactory(Ec.a_2(Kc.a_2.e, SignInViewModel::class, factory4,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            3 -> {
                value as String
                Unit
            }

            4 -> {
                val it = value as Hc.a_2
                val factory = DefinitionLambda(0.toByte(), 5)
                val definition = Ec.a_2(Kc.a_2.e, NotificationsDataSource::class, factory,
                    Kind.Factory, emptyList())
                it.a(Fc.a_2(definition))
                val factory2 = DefinitionLambda(0.toByte(), 6)
                val definition2 = Ec.a_2(Kc.a_2.e, NotificationsRepository::class, factory2,
                    Kind.Factory, emptyList())
                it.a(Fc.a_2(definition2))
                val factory3 = DefinitionLambda(0.toByte(), 7)
                ModuleHelpers.registerFactory(Ec.a_2(Kc.a_2.e, NotificationsViewModel::class, factory3,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            5 -> {
                val it = value as Hc.a_2
                // Kind.Singleton gives one shared instance per Koin container. This includes
                // BannersViewModel, so every caller that resolves it gets the same object.
                val singleDefinition = Ec.a_2(Kc.a_2.e, BannersDS::class, DefinitionLambda(0.toByte(), 8),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition))
                val singleDefinition2 = Ec.a_2(Kc.a_2.e, BannersRepoImp::class, DefinitionLambda(0.toByte(), 9),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition2))
                val singleDefinition3 = Ec.a_2(Kc.a_2.e, BannersViewModel::class,
                    DefinitionLambda(0.toByte(), 10), Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition3))
                Unit
            }

            6 -> {
                value as String
                Unit
            }

            7 -> {
                // This mutates the passed object in place and returns Unit.
                val it = value as Vb.g_2
                it.c = true
                Unit
            }

            8 -> {
                // The return value of c_2.c is passed through instead of Unit. Branches 8 and 9
                // share the same arguments and differ only in calling c versus d. Branches 10 and
                // 11 repeat that pair with 5 in place of 4.
                val it = value as c_2
                c_2.c(it, 4, t.a_2.j(300, 0, null, 6))
            }

            9 -> {
                val it = value as c_2
                c_2.d(it, 4, t.a_2.j(300, 0, null, 6))
            }

            10 -> {
                val it = value as c_2
                c_2.c(it, 5, t.a_2.j(300, 0, null, 6))
            }

            11 -> {
                val it = value as c_2
                c_2.d(it, 5, t.a_2.j(300, 0, null, 6))
            }

            12 -> {
                val it = value as Hc.a_2
                val singleDefinition = Ec.a_2(Kc.a_2.e, ContextHolder::class, DefinitionLambda(0.toByte(), 13),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition))
                val singleDefinition2 = Ec.a_2(Kc.a_2.e, SyncScheduler::class, DefinitionLambda(0.toByte(), 14),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition2))
                Unit
            }

            // Unlike the other non-registration branches, this one returns a value: the event's
            // id.
            13 -> {
                val it = value as EventItemUIModel
                it.id
            }

            14 -> {
                // Branches 14 through 19 are identical. Each only checks that value is a String
                // and then returns Unit.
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
                val it = value as Hc.a_2
                val factory = DefinitionLambda(0.toByte(), 15)
                val definition = Ec.a_2(Kc.a_2.e, CountriesDS::class, factory, Kind.Factory,
                    emptyList())
                it.a(Fc.a_2(definition))
                val factory2 = DefinitionLambda(0.toByte(), 16)
                val definition2 = Ec.a_2(Kc.a_2.e, CountriesDataSource::class, factory2, Kind.Factory,
                    emptyList())
                it.a(Fc.a_2(definition2))
                val factory3 = DefinitionLambda(0.toByte(), 17)
                ModuleHelpers.registerFactory(Ec.a_2(Kc.a_2.e, CountriesViewModel::class, factory3,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            21 -> {
                // Any List is accepted whatever its element type, because List<*> is checked only
                // as a List.
                val it = value as List<*>
                // The list is logged through its toString, so an empty list appears as [].
                AppLogger.i( "AppDebug: onSuccess bannersRes $it")
                Unit
            }

            22 -> {
                val it = value as Hc.a_2
                val factory = DefinitionLambda(0.toByte(), 18)
                val definition = Ec.a_2(Kc.a_2.e, OrderDS::class, factory, Kind.Factory,
                    emptyList())
                it.a(Fc.a_2(definition))
                val factory2 = DefinitionLambda(0.toByte(), 19)
                val definition2 = Ec.a_2(Kc.a_2.e, OrderRepositoryImpl::class, factory2, Kind.Factory,
                    emptyList())
                it.a(Fc.a_2(definition2))
                val factory3 = DefinitionLambda(0.toByte(), 20)
                ModuleHelpers.registerFactory(Ec.a_2(Kc.a_2.e, OrdersViewModel::class, factory3,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            23 -> {
                val it = value as Hc.a_2
                val factory = DefinitionLambda(0.toByte(), 21)
                val definition = Ec.a_2(Kc.a_2.e, ReportsRemoteDataSource::class, factory,
                    Kind.Factory, emptyList())
                it.a(Fc.a_2(definition))
                val factory2 = DefinitionLambda(0.toByte(), 22)
                val definition2 = Ec.a_2(Kc.a_2.e, ReportsRepositoryImpl::class, factory2,
                    Kind.Factory, emptyList())
                it.a(Fc.a_2(definition2))
                val factory3 = DefinitionLambda(0.toByte(), 23)
                ModuleHelpers.registerFactory(Ec.a_2(Kc.a_2.e, ParentReportsViewModel::class, factory3,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            24 -> {
                val it = value as Hc.a_2
                val singleDefinition = Ec.a_2(Kc.a_2.e, UploadApi::class, DefinitionLambda(0.toByte(), 24),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition))
                val singleDefinition2 = Ec.a_2(Kc.a_2.e, UploadService::class, DefinitionLambda(0.toByte(), 25),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition2))
                val singleDefinition3 = Ec.a_2(Kc.a_2.e, MuxClient::class, DefinitionLambda(0.toByte(), 26),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition3))
                val singleDefinition4 = Ec.a_2(Kc.a_2.e, ConfirmVideoUploadDataSource::class,
                    DefinitionLambda(0.toByte(), 27), Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition4))
                val singleDefinition5 = Ec.a_2(Kc.a_2.e, UploadManager::class, DefinitionLambda(0.toByte(), 28),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition5))
                val singleDefinition6 = Ec.a_2(Kc.a_2.e, VideoUploadRepImp::class,
                    DefinitionLambda(0.toByte(), 29), Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition6))
                // The last definition here uses ProviderLambda instead of DefinitionLambda.
                // ProviderLambda indices must match their classes in the same way DefinitionLambda
                // indices do.
                val singleDefinition7 = Ec.a_2(Kc.a_2.e, VideoUploadViewModel::class, ProviderLambda(0),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition7))
                Unit
            }

            25 -> {
                val it = value as Hc.a_2
                val factory = ProviderLambda(1)
                ModuleHelpers.registerFactory(Ec.a_2(Kc.a_2.e, ReportAnalysisViewModel::class, factory,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            26 -> {
                val it = value as Hc.a_2
                val singleDefinition = Ec.a_2(Kc.a_2.e, AppSharedDS::class, ProviderLambda(5),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition))
                val singleDefinition2 = Ec.a_2(Kc.a_2.e, GradeRepository::class, ProviderLambda(6),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition2))
                // AppSharedDS and GradeRepository are singletons, but AppSharedViewModel is a
                // factory. Each resolution of the view model therefore gets a fresh instance that
                // holds the same shared dependencies.
                val factory = ProviderLambda(7)
                ModuleHelpers.registerFactory(Ec.a_2(Kc.a_2.e, AppSharedViewModel::class, factory,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            27 -> {
                val it = value as Hc.a_2
                val singleDefinition = Ec.a_2(Kc.a_2.e, ClassesUsersDS::class, ProviderLambda(8),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition))
                val singleDefinition2 = Ec.a_2(Kc.a_2.e, ClassesUsersRepo::class, ProviderLambda(9),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition2))
                // ClassesViewModel is shared as a singleton, while UsersViewModel below is a
                // factory.
                val singleDefinition3 = Ec.a_2(Kc.a_2.e, ClassesViewModel::class, ProviderLambda(10),
                    Kind.Singleton, emptyList())
                it.a(Fc.d_2(singleDefinition3))
                val factory = ProviderLambda(11)
                ModuleHelpers.registerFactory(Ec.a_2(Kc.a_2.e, UsersViewModel::class, factory,
                    Kind.Factory, emptyList()), it)
                Unit
            }

            28 -> {
                // Only the List type is checked here. Nothing is logged or returned beyond Unit.
                value as List<*>
                Unit
            }

            else -> {
                // Every index not matched above lands here, including negative values and values
                // above 28. Any such instance expects an Hc.a_2 and registers the teacher
                // daily-report definitions.
                val it = value as Hc.a_2
                val factory = ProviderLambda(12)
                val definition = Ec.a_2(Kc.a_2.e, TeacherDailyReportsDS::class, factory,
                    Kind.Factory, emptyList())
                it.a(Fc.a_2(definition))
                val factory2 = ProviderLambda(13)
                val definition2 = Ec.a_2(Kc.a_2.e, TeacherDailyReportsRepoImp::class, factory2,
                    Kind.Factory, emptyList())
                it.a(Fc.a_2(definition2))
                val factory3 = ProviderLambda(14)
                ModuleHelpers.registerFactory(Ec.a_2(Kc.a_2.e, TeacherDailyReportsViewModel::class, factory3,
                    Kind.Factory, emptyList()), it)
                Unit
            }
        }
    }
}
