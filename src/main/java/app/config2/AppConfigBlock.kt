/*
 * Acts as one function object whose integer kind picks a configuration action for its argument:
 * setting every HTTP timeout to Long.MAX_VALUE, filling a Koin module with definitions for cloud
 * messaging, gallery or report details, or passing a request builder, URL builder or other object
 * to a helper. The argument is cast to the type that kind expects, so callers must pair kind and
 * argument correctly. No state is kept between calls, so each invocation stands alone.
 */
package app.config2

import com.soldenor.cloudmessaging.data.source.CMLocalDS
import com.soldenor.cloudmessaging.data.source.CMTokenRegistration
import com.soldenor.cloudmessaging.data.source.TokenDataSource
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.cloudmessaging.presentation.viewmodel.CMTokenViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.gallery.data.source.GalleryDataSource
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryAlbumsViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryDetailsViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.reports.details.data.ReportDetailsDS
import com.soldenor.modules.reports.details.data.ReportDetailsRepImp
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportImagesViewModel
import com.soldenor.modules.s3.S3ImageUploader
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.BuildersJvmKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestKt
import io.ktor.http.URLBuilder
import io.ktor.http.auth.HttpAuthHeaderKt
import messaging.CloudMessagingSource
import model.AndroidCloudMessagingSdk
import model.AndroidNotificationsHandler
import model.FirebaseCloudMessaging
import model.FirebaseMessageHandler
import model.SourceHolder
import notifications.CloudMessagingRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import repository.GalleryRepository

// Configuration blocks selected by [kind]: HTTP timeouts, Koin modules and request/URL builders.
class AppConfigBlock(val kind: Int) : (Any) -> Any {
    /**
     * Each branch casts without checking, so a mismatched kind and argument throws
     * ClassCastException. Any kind outside 0 to 28, negative values included, falls to the else
     * branch. Configuration branches return Unit, and helper branches return whatever the helper
     * returns.
     */
    override operator fun invoke(_p: Any): Any = when (kind) {
        0 -> {
            val p = _p as HttpTimeoutConfig
            // Long.MAX_VALUE is Ktor's infinite-timeout value, so the request, connect and socket
            // timeouts are all effectively disabled; with makes that value the receiver this.
            with(Long.MAX_VALUE) {
                p.requestTimeoutMillis = this
                p.connectTimeoutMillis = this
                p.socketTimeoutMillis = this
            }
        }
        1 -> {
            // These definitions are single, so Koin builds each object once, on first resolution,
            // and shares it afterwards. Each get() resolves a constructor argument by type from
            // this or another loaded module, so line order does not matter, but a missing
            // definition fails when it is resolved.
            val p = _p as Module
            p.single<CMTokenRegistration> { CMTokenRegistration() }
            p.single<TokenDataSource> { TokenDataSource() }
            // androidContext() needs the Android context to have been handed to Koin at start-up;
            // without it, resolving this definition throws.
            p.single<CMLocalDS> { CMLocalDS(androidContext()) }
            p.single<CloudMessagingSource> {
                CloudMessagingSource(
                    tokenDataSource = get<TokenDataSource>(),
                    localDataSource = get<CMLocalDS>()
                )
            }
            p.single<FirebaseMessageHandler> { FirebaseMessageHandler() }
            p.single<AndroidNotificationsHandler> { AndroidNotificationsHandler(androidContext()) }
            p.single<FirebaseCloudMessaging> { FirebaseCloudMessaging(get()) }
            p.single<AndroidCloudMessagingSdk> { AndroidCloudMessagingSdk(androidContext(), get()) }
            // Built from a null argument, and as a single every consumer receives that same
            // holder.
            p.single<SourceHolder> { SourceHolder(null) }
            p.single<CloudMessagingRepository> { CloudMessagingRepository(get(), get()) }
            p.single<CMTokenViewModel> { CMTokenViewModel(get(), get(), get(), get()) }
            // As a single, this view model is one instance shared by every resolver, unlike the
            // factory-registered gallery view models below.
            p.single<CMCountViewModel> { CMCountViewModel(get(), get(), get(), androidContext(), get()) }
            Unit
        }
        2 -> {
            val p = _p as Module
            // factory definitions build a new instance on every resolution, so each consumer gets
            // its own data source, repository and view model.
            p.factory<GalleryDataSource> { GalleryDataSource(androidContext()) }
            p.factory<S3ImageUploader> { S3ImageUploader(get(), get()) }
            p.factory<GalleryRepository> { GalleryRepository(get(), get()) }
            p.factory<AddImagesViewModel> { AddImagesViewModel() }
            p.factory<GalleryViewModel> { GalleryViewModel(get()) }
            p.factory<GalleryDetailsViewModel> { GalleryDetailsViewModel(get()) }
            p.factory<GalleryAlbumsViewModel> { GalleryAlbumsViewModel(get()) }
            p.factory<TeacherGalleryViewModel> { TeacherGalleryViewModel(get()) }
            Unit
        }
        3 -> {
            val p = _p as Module
            // Same factory pattern: ReportDetailsRepImp resolves three constructor arguments by
            // type, and ReportDetailsViewModel takes one.
            p.factory<ReportDetailsDS> { ReportDetailsDS(androidContext()) }
            p.factory<ReportDetailsRepImp> { ReportDetailsRepImp(get(), get(), get()) }
            p.factory<ReportImagesViewModel> { ReportImagesViewModel() }
            p.factory<ReportDetailsViewModel> { ReportDetailsViewModel(get()) }
            Unit
        }
        // Kinds 4 to 19 each pass the request builder to a different helper and return its result
        // unchanged.
        4 -> BuildersJvmKt.n(_p as HttpRequestBuilder)
        5 -> BuildersJvmKt.m(_p as HttpRequestBuilder)
        6 -> BuildersJvmKt.d(_p as HttpRequestBuilder)
        7 -> BuildersJvmKt.a(_p as HttpRequestBuilder)
        8 -> BuildersJvmKt.p(_p as HttpRequestBuilder)
        9 -> BuildersJvmKt.g(_p as HttpRequestBuilder)
        10 -> BuildersJvmKt.i(_p as HttpRequestBuilder)
        11 -> BuildersJvmKt.o(_p as HttpRequestBuilder)
        12 -> BuildersJvmKt.l(_p as HttpRequestBuilder)
        13 -> BuildersJvmKt.h(_p as HttpRequestBuilder)
        14 -> BuildersJvmKt.f(_p as HttpRequestBuilder)
        15 -> BuildersJvmKt.k(_p as HttpRequestBuilder)
        16 -> BuildersJvmKt.c(_p as HttpRequestBuilder)
        17 -> BuildersJvmKt.e(_p as HttpRequestBuilder)
        18 -> BuildersJvmKt.j(_p as HttpRequestBuilder)
        19 -> BuildersJvmKt.b(_p as HttpRequestBuilder)
        // Kinds 20 and 21 do the same for a URL builder.
        20 -> HttpRequestKt.b(_p as URLBuilder)
        21 -> HttpRequestKt.a(_p as URLBuilder)
        // Kinds 22 to 26 repeat kind 0 exactly.
        22 -> {
            val p = _p as HttpTimeoutConfig
            with(Long.MAX_VALUE) {
                p.requestTimeoutMillis = this
                p.connectTimeoutMillis = this
                p.socketTimeoutMillis = this
            }
        }
        23 -> {
            val p = _p as HttpTimeoutConfig
            with(Long.MAX_VALUE) {
                p.requestTimeoutMillis = this
                p.connectTimeoutMillis = this
                p.socketTimeoutMillis = this
            }
        }
        24 -> {
            val p = _p as HttpTimeoutConfig
            with(Long.MAX_VALUE) {
                p.requestTimeoutMillis = this
                p.connectTimeoutMillis = this
                p.socketTimeoutMillis = this
            }
        }
        25 -> {
            val p = _p as HttpTimeoutConfig
            with(Long.MAX_VALUE) {
                p.requestTimeoutMillis = this
                p.connectTimeoutMillis = this
                p.socketTimeoutMillis = this
            }
        }
        26 -> {
            val p = _p as HttpTimeoutConfig
            with(Long.MAX_VALUE) {
                p.requestTimeoutMillis = this
                p.connectTimeoutMillis = this
                p.socketTimeoutMillis = this
            }
        }
        27 -> {
            // Kinds 27 and 28 make the identical call with the fixed argument 7 and return Unit,
            // dropping any result.
            kc.l_2.v(_p as Ka.a_2, 7)
            Unit
        }
        28 -> {
            kc.l_2.v(_p as Ka.a_2, 7)
            Unit
        }
        else -> HttpAuthHeaderKt.a(_p as rb.j)
    }
}
