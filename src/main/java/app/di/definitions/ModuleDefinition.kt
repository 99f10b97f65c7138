/*
 * Supplies object construction and two UI bodies through one invoke method, with the branch chosen
 * by selector. Most branches treat the first argument as a Koin Scope and the second as a
 * ParametersHolder. They take each constructor argument from the scope by class, cast it, and
 * return a new instance, so each layer rests on the one below: an HttpClient feeds a data source,
 * the data source feeds a repository, and the repository feeds a view model. Selectors 11 and 12
 * instead treat the arguments as a composer and an Int, and selector 4 only checks a Float and a
 * String. Arguments of the wrong kind for a selector throw ClassCastException at the first cast.
 */
package app.di.definitions

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import U1.p_2
import U1.s_2
import X.h_2
import android.content.Context
import androidx.compose.material3.E_2
import androidx.compose.runtime.d_2
import app.actions.ContextHolder
import app.upload.MediaUploadClient
import app.upload.UploadRemoteClient
import app.upload.VimeoUploadClient
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.banners.data.BannersDS
import com.soldenor.modules.banners.data.BannersRepoImp
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.countries.data.api.CountriesDS
import com.soldenor.modules.countries.data.datasource.CountriesDataSource
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.modules.notifications.data.NotificationsDS
import com.soldenor.modules.notifications.data.NotificationsRepository
import com.soldenor.modules.notifications.presentation.viewmodel.NotificationsViewModel
import com.soldenor.modules.orders.list.data.OrderDS
import com.soldenor.modules.orders.list.data.OrderRepositoryImpl
import com.soldenor.modules.orders.list.presentation.OrdersViewModel
import com.soldenor.modules.posts.data.source.upload_source.ConfirmVideoUploadDataSource
import com.soldenor.modules.posts.data.source.upload_source.MuxClient
import com.soldenor.modules.posts.data.source.upload_source.VideoUploadRepImp
import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRemoteDataSource
import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRepositoryImpl
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentReportsViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.data.AuthRemoteDataSource
import com.soldenor.modules.usermanagement.data.UserManagementRepoImp
import com.soldenor.modules.usermanagement.presentation.view.UserManagementScreens
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel
import ib.e_2
import report.details.serialization.LazyInitializer
import io.ktor.client.HttpClient
import java.io.File

// Dependency definitions and composable bodies, picked by selector.
class ModuleDefinition(marker: Byte, val selector: Int) : e_2<Any?, Any?, Any?> {

    /**
     * Fixes marker to 0 and selector to 12, so an instance made this way always runs the
     * UserManagementScreens.Content branch; the Int argument is not read.
     */
    constructor(ignored: Int) : this(0, 12)

    /**
     * Selector is fixed per instance, so one instance always produces the same kind of result. Any
     * selector outside 0 to 28, for example 29 or -1, falls to the else branch rather than
     * failing.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (selector) {
            // Auth data source over the HttpClient. Selector 1 asks the scope for this type, so
            // selector 1 can only succeed when the scope can supply an AuthRemoteDataSource.
            0 -> {
                val scope = first as Scope
                // The ParametersHolder cast only checks the argument type; none of the scope
                // branches read anything from it.
                second as ParametersHolder
                val client = scope.a(HttpClient::class) as HttpClient
                AuthRemoteDataSource(client)
            }
            // The repository combines remote auth, the stored user and shared app state. Both view
            // models under selectors 2 and 3 ask for this concrete UserManagementRepoImp class, so
            // a binding under another type would not satisfy them.
            1 -> {
                val scope = first as Scope
                second as ParametersHolder
                val authRemoteDataSource = scope.a(AuthRemoteDataSource::class) as AuthRemoteDataSource
                val userDataStore = scope.a(UserDataStore::class) as UserDataStore
                val appSharedRepository = scope.a(AppSharedRepository::class) as AppSharedRepository
                UserManagementRepoImp(authRemoteDataSource, userDataStore, appSharedRepository)
            }
            2 -> {
                val scope = first as Scope
                second as ParametersHolder
                val repository = scope.a(UserManagementRepoImp::class) as UserManagementRepoImp
                CompleteDataViewModel(repository)
            }
            3 -> {
                val scope = first as Scope
                second as ParametersHolder
                val repository = scope.a(UserManagementRepoImp::class) as UserManagementRepoImp
                SignInViewModel(repository)
            }
            // Checks only that the arguments are a Float and a String, then returns Unit without
            // using either; a wrong type still throws.
            4 -> {
                first as Float
                second as String
                Unit
            }
            // Notifications chain: selector 5 builds the data source, 6 builds the repository from
            // it plus UserDataStore, and 7 builds the view model from that repository.
            5 -> {
                val scope = first as Scope
                second as ParametersHolder
                val client = scope.a(HttpClient::class) as HttpClient
                NotificationsDS(client)
            }
            6 -> {
                val scope = first as Scope
                second as ParametersHolder
                val notificationsDS = scope.a(NotificationsDS::class) as NotificationsDS
                val userDataStore = scope.a(UserDataStore::class) as UserDataStore
                NotificationsRepository(notificationsDS, userDataStore)
            }
            7 -> {
                val scope = first as Scope
                second as ParametersHolder
                val repository = scope.a(NotificationsRepository::class) as NotificationsRepository
                NotificationsViewModel(repository)
            }
            // Banners chain across selectors 8 to 10. The view model under 10 takes UserDataStore
            // directly as well as the repository that already holds one.
            8 -> {
                val scope = first as Scope
                second as ParametersHolder
                val client = scope.a(HttpClient::class) as HttpClient
                BannersDS(client)
            }
            9 -> {
                val scope = first as Scope
                second as ParametersHolder
                val bannersDS = scope.a(BannersDS::class) as BannersDS
                val userDataStore = scope.a(UserDataStore::class) as UserDataStore
                BannersRepoImp(bannersDS, userDataStore)
            }
            10 -> {
                val scope = first as Scope
                second as ParametersHolder
                val repository = scope.a(BannersRepoImp::class) as BannersRepoImp
                val userDataStore = scope.a(UserDataStore::class) as UserDataStore
                BannersViewModel(repository, userDataStore)
            }
            11 -> {
                // Back icon
                val composer = first as h_2
                val changed = second as Int
                // Only the low two bits of changed are tested, and shouldRun is false only when
                // they equal 2. For example, changed = 6 gives false, while changed = 7 has low
                // bits 3, so shouldRun is true and forceFlag is 1.
                val shouldRun = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as d_2
                // Exactly one path runs per call: the body labelled "Back" with the fixed
                // arguments 48 and 12, or composerImpl.R.
                if (composerImpl.O(forceFlag, shouldRun)) {
                    E_2.b(sc.a_2.t(), "Back", null, 0L, composerImpl, 48, 12)
                } else {
                    composerImpl.R()
                }
                Unit
            }
            12 -> {
                // The Int is cast but ignored. The composer is passed on together with the value
                // from X.b_2.r(1).
                val composer = first as h_2
                second as Int
                UserManagementScreens.Content(composer, X.b_2.r(1))
                Unit
            }
            13 -> {
                // Wraps the Context taken from the scope in a ContextHolder.
                val scope = first as Scope
                second as ParametersHolder
                val context = scope.a(Context::class) as Context
                ContextHolder(context)
            }
            14 -> {
                val scope = first as Scope
                second as ParametersHolder
                val cacheState = s_2.j
                val cacheDir = za.b_2.a(scope).cacheDir
                // Names cacheDir/Videos as the storage location. The File constructor only builds
                // the path and does not create the directory. The cache directory and the
                // application context both come from separate calls to za.b_2.a(scope).
                val file = File(cacheDir, "Videos")
                val evictor = p_2()
                val applicationContext = za.b_2.a(scope).applicationContext
                // The database name exoplayer_internal.db is passed with null and 1, and the
                // result becomes the third argument of s_2.
                val databaseProvider = S1.a_2(applicationContext, "exoplayer_internal.db", null, 1)
                s_2(file, evictor, databaseProvider)
            }
            15 -> {
                // Countries chain: selector 15 builds CountriesDS, 16 wraps it in
                // CountriesDataSource, and 17 builds the view model from that wrapper.
                val scope = first as Scope
                second as ParametersHolder
                val client = scope.a(HttpClient::class) as HttpClient
                CountriesDS(client)
            }
            16 -> {
                val scope = first as Scope
                second as ParametersHolder
                val countriesDS = scope.a(CountriesDS::class) as CountriesDS
                CountriesDataSource(countriesDS)
            }
            17 -> {
                val scope = first as Scope
                second as ParametersHolder
                val dataSource = scope.a(CountriesDataSource::class) as CountriesDataSource
                CountriesViewModel(dataSource)
            }
            18 -> {
                // Orders chain across selectors 18 to 20: data source, then repository, then view
                // model.
                val scope = first as Scope
                second as ParametersHolder
                val client = scope.a(HttpClient::class) as HttpClient
                OrderDS(client)
            }
            19 -> {
                val scope = first as Scope
                second as ParametersHolder
                val orderDS = scope.a(OrderDS::class) as OrderDS
                OrderRepositoryImpl(orderDS)
            }
            20 -> {
                val scope = first as Scope
                second as ParametersHolder
                val repository = scope.a(OrderRepositoryImpl::class) as OrderRepositoryImpl
                OrdersViewModel(repository)
            }
            21 -> {
                // Reports chain across selectors 21 to 23. As with banners, the view model under
                // 23 takes UserDataStore alongside the repository.
                val scope = first as Scope
                second as ParametersHolder
                val client = scope.a(HttpClient::class) as HttpClient
                ReportsRemoteDataSource(client)
            }
            22 -> {
                val scope = first as Scope
                second as ParametersHolder
                val remoteDataSource = scope.a(ReportsRemoteDataSource::class) as ReportsRemoteDataSource
                val userDataStore = scope.a(UserDataStore::class) as UserDataStore
                ReportsRepositoryImpl(remoteDataSource, userDataStore)
            }
            23 -> {
                val scope = first as Scope
                second as ParametersHolder
                val repository = scope.a(ReportsRepositoryImpl::class) as ReportsRepositoryImpl
                val userDataStore = scope.a(UserDataStore::class) as UserDataStore
                ParentReportsViewModel(repository, userDataStore)
            }
            24 -> {
                // Returns a new MediaUploadClient, one of the four upload components the else
                // branch combines.
                val scope = first as Scope
                second as ParametersHolder
                val client = scope.a(HttpClient::class) as HttpClient
                val userDataStore = scope.a(UserDataStore::class) as UserDataStore
                val uploadClient = MediaUploadClient()
                xb.s_2.a(0, 7, null)
                uploadClient
            }
            25 -> {
                // Returns a new VimeoUploadClient, the second upload component consumed by the
                // else branch.
                val scope = first as Scope
                second as ParametersHolder
                val client = scope.a(HttpClient::class) as HttpClient
                val vimeoClient = VimeoUploadClient()
                lazy(LazyInitializer(13))
                xb.s_2.a(0, 7, null)
                y0.c_2.x("VimeoKey")
                vimeoClient
            }
            26 -> {
                // The only scope branch that takes nothing from the scope: MuxClient is built with
                // no arguments.
                first as Scope
                second as ParametersHolder
                MuxClient()
            }
            27 -> {
                // Confirmation data source over the HttpClient, the fourth component read by the
                // else branch.
                val scope = first as Scope
                second as ParametersHolder
                val client = scope.a(HttpClient::class) as HttpClient
                ConfirmVideoUploadDataSource(client)
            }
            28 -> {
                // Returns a new UploadRemoteClient. The else branch does not ask for this type.
                val scope = first as Scope
                second as ParametersHolder
                val client = scope.a(HttpClient::class) as HttpClient
                val userDataStore = scope.a(UserDataStore::class) as UserDataStore
                val remoteClient = UploadRemoteClient()
                xb.s_2.a(0, 7, null)
                remoteClient
            }
            else -> {
                // Catch-all branch that assembles VideoUploadRepImp from six scope lookups. Four
                // of them are the types built by selectors 24 to 27, so all six must be obtainable
                // from the scope before this branch can return; a failed lookup stops
                // construction.
                val scope = first as Scope
                second as ParametersHolder
                val uploadClient = scope.a(MediaUploadClient::class) as MediaUploadClient
                val vimeoClient = scope.a(VimeoUploadClient::class) as VimeoUploadClient
                val muxClient = scope.a(MuxClient::class) as MuxClient
                val confirmDataSource = scope.a(ConfirmVideoUploadDataSource::class) as ConfirmVideoUploadDataSource
                val userDataStore = scope.a(UserDataStore::class) as UserDataStore
                val appSharedRepository = scope.a(AppSharedRepository::class) as AppSharedRepository
                VideoUploadRepImp(
                    uploadClient,
                    vimeoClient,
                    muxClient,
                    confirmDataSource,
                    userDataStore,
                    appSharedRepository
                )
            }
        }
    }
}
