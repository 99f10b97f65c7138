/*
 * Implements a one-argument function whose behaviour is fixed by the index given at construction.
 * invoke casts its argument to the type the chosen branch expects and returns either a result or
 * Unit. The branches set navigation options, build Compose enter and exit transitions and
 * modifiers, construct a Coil ImageLoader, read values from destinations and back stack entries,
 * and register Koin definitions in a Module. Nothing checks the argument type against index, so a
 * mismatched argument throws ClassCastException. Any index without its own branch, including a
 * negative one, falls through to the branch that registers the app-wide singletons.
 */
package app.core.text

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

import helpers.ModuleHelpers
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

import android.content.Context
import app.viewmodel.AppViewModel
import chat.ChatRepository
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.Uri
import coil3.compose.AsyncImagePainter
import coil3.network.ktor3.KtorNetworkFetcherFactory
import coil3.request.CachePolicy
import com.soldenor.AppDefaults
import com.soldenor.core.app_review.viewmodel.AppReviewViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.base.data.AppSettingsRepoImp
import com.soldenor.modules.base.data.source.AppSettingsDS
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppSettingsViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppTutorialHintViewModel
import com.soldenor.modules.chat.data.source.ChatDataSource
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel2
import com.soldenor.modules.user.data.source.UserDataStore
import app.di3.DefinitionLambda
import io.ktor.client.HttpClient
import org.koin.core.definition.Kind
import app.bootstrap.DefinitionDispatcher
import app.navigation2.CartScreenRoute

/**
 * Lambdas for navigation options, transitions, image loading and dependency injection,
 * the one to run being picked by [index].
 */
public class ConfigLambda(
    @JvmField public val index: Int,
) : (Any?) -> Any? {

    /**
     * The index is read on every call, so one instance always runs the same branch; callers that
     * need several behaviours create one instance per index.
     */
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                val builder = value as NavOptionsBuilder
                // Asks for a single-top launch, so navigating to a destination that is already on
                // top of the back stack does not add a second copy.
                builder.launchSingleTop = true
                Unit
            }
            // Fade-in lasting 700 ms; index 3 is the matching 700 ms fade-out.
            1 -> fadeIn(tween(700))
            2 -> {
                val destination = ((value as s.e_2).e() as NavBackStackEntry).destination
                val composeDestination = destination as b3.h_2
                // Neither kind of destination in the hierarchy supplies a transition, so none is returned.
                for (entry in tc.l_2.C(composeDestination)) {
                    if (entry is b3.h_2) {
                        continue
                    }
                    if (entry is b3.f_2) {
                        continue
                    }
                }
                // Whatever the loop meets, this branch returns null.
                null
            }
            3 -> fadeOut(tween(700))
            // Uses the entry's key as its identity, for example as a list key in composition.
            4 -> (value as NavBackStackEntry).key
            5 -> {
                val context = value as Context
                // Turns the disk cache policy on before anything else is configured, so images
                // fetched through the client below can be read from and written to disk.
                val builder = ImageLoader.Builder(context).diskCachePolicy(CachePolicy.ENABLED)
                val registry = ComponentRegistry.Builder()
                // Registers a Ktor-based network fetcher for Uri data, so Coil's network loads go
                // through the HttpClient returned by AppDefaults.httpClient().
                registry.add(KtorNetworkFetcherFactory(AppDefaults.httpClient()), Uri::class)
                // The memory cache and the disk cache come from the same helper and differ only in
                // its second argument, 1 or 2; passing null to logger leaves the loader without
                // logging.
                builder.components(registry.build()).memoryCache(b3.p_2(context, 1))
                    .diskCache(b3.p_2(context, 2)).logger(null).build()
            }
            6 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                // Indices 6 to 9 are 300 ms slides: 6 and 7 move content in and out toward Start,
                // and 8 and 9 toward End; which physical side Start and End mean depends on the
                // layout direction.
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
            }
            7 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(300))
            }
            8 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
            }
            9 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(300))
            }
            // Registers three chat definitions in the root scope with no qualifier and no
            // secondary types, so each one is resolved by its primary class alone.
            10 -> {
                val module = value as Module
                val dataSourceDefinition = DefinitionLambda(26)
                val kind = Kind.Factory
                val secondaryTypes: List<Nothing> = emptyList()
                val rootScope = ModuleHelpers.rootScopeQualifier
                // A Factory kind makes Koin build a new ChatDataSource each time one is requested,
                // and the same holds for the ChatRepository registered next.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ChatDataSource::class, null, dataSourceDefinition, kind, secondaryTypes)))
                val repositoryDefinition = DefinitionLambda(27)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ChatRepository::class, null, repositoryDefinition, kind, secondaryTypes)))
                val viewModelDefinition = DefinitionLambda(28)
                val singletonKind = Kind.Singleton
                // Unlike the two factories above, ChatViewModel2 is a singleton, so every lookup
                // in the root scope gets the same instance.
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, ChatViewModel2::class, null, viewModelDefinition, singletonKind, secondaryTypes)))
                Unit
            }
            // Mirrors index 10 with definitions 23 to 25 in place of 26 to 28, but the view model
            // registered is ChatViewModel, and it goes in as a factory.
            11 -> {
                val module = value as Module
                val dataSourceDefinition = DefinitionLambda(23)
                val kind = Kind.Factory
                val secondaryTypes: List<Nothing> = emptyList()
                val rootScope = ModuleHelpers.rootScopeQualifier
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ChatDataSource::class, null, dataSourceDefinition, kind, secondaryTypes)))
                val repositoryDefinition = DefinitionLambda(24)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ChatRepository::class, null, repositoryDefinition, kind, secondaryTypes)))
                val viewModelDefinition = DefinitionLambda(25)
                // This registration goes through ModuleHelpers.registerFactory rather than
                // indexPrimaryType, while keeping the same factory kind.
                ModuleHelpers.registerFactory(BeanDefinition(rootScope, ChatViewModel::class, null, viewModelDefinition, kind, secondaryTypes), module)
                Unit
            }
            12 -> {
                val builder = value as NavOptionsBuilder
                // Pops the back stack up to CartScreenRoute, and since inclusive is true the cart
                // entry itself is removed as well; saveState false keeps no saved state for the
                // entries that are popped.
                builder.popUpToRoute = CartScreenRoute
                builder.popUpToId = -1
                builder.inclusive = true
                builder.saveState = false
                Unit
            }
            13 -> {
                val modifier = value as i0.o_2
                androidx.compose.foundation.layout.c_2.o(modifier, 0.0f, AppDefaults.spacing, 1)
            }
            14 -> {
                val modifier = value as i0.o_2
                androidx.compose.foundation.layout.c_2.q(modifier, 0.0f, 10, 0.0f, 0.0f, 13)
            }
            15 -> {
                // Both halves of this transition use a 1000 ms tween: the enter side is built from
                // 0.4f and that tween, and the exit side is a fade-out.
                val tweenSpec = tween(1000)
                val enterData = s.m_2(0.4f, tweenSpec)
                val transitionData = s.x_2(enterData, null, null, null, null, 62)
                androidx.compose.animation.a_2.c(
                    s.k_2(transitionData),
                    fadeOut(tween(1000))
                )
            }
            // Indices 16 and 18 return the same value, as do 17 and 19.
            16 -> s.k_2.b
            17 -> s.l_2.b
            18 -> s.k_2.b
            19 -> s.l_2.b
            20 -> {
                val modifier = value as i0.o_2
                // Indices 20 and 21 call the same function on the modifier and differ only in the
                // argument, 75 or 1.
                androidx.compose.foundation.layout.s_2.n(modifier, 75)
            }
            21 -> {
                val modifier = value as i0.o_2
                androidx.compose.foundation.layout.s_2.n(modifier, 1)
            }
            // A no-op that returns Unit.
            22 -> Unit
            23 -> AsyncImagePainter.a(value as AsyncImagePainter.State)
            24 -> {
                val extras = value as J1.c_2
                // The handle derived from the extras feeds the object that this branch returns.
                val handle = androidx.lifecycle.v_2.b(extras)
                d3.b_2(handle)
            }
            25 -> {
                val builder = value as NavOptionsBuilder
                // Asks for state saved by an earlier pop to be restored when this destination is
                // navigated to.
                builder.restoreState = true
                Unit
            }
            26 -> {
                val destination = value as NavDestinationInfo
                val parent = destination.parent
                // Returns the parent only when this destination is that parent graph's start
                // destination. For example, if the parent's start id is 5, a destination with id 5
                // gets the parent and one with id 6 gets null; a destination with no parent also
                // gets null. Index 27 gives the same result.
                if (parent == null || parent.graphImpl.startDestinationId != destination.impl.id) null else parent
            }
            27 -> {
                val destination = value as NavDestinationInfo
                val parent = destination.parent
                if (parent == null || parent.graphImpl.startDestinationId != destination.impl.id) null else parent
            }
            28 -> {
                val destination = value as NavDestinationInfo
                // The destination's id, taken from its impl.
                destination.impl.id
            }
            else -> {
                val module = value as Module
                // Definitions 0 to 8 of dispatcher 0 are paired in order with the classes below,
                // from UserDataStore to AppSharedRepository.
                val userDataStoreDefinition = DefinitionDispatcher(0.toByte(), 0)
                // Every definition in this branch is a singleton, so each of the ten types is
                // created at most once in the root scope and then shared.
                val kind = Kind.Singleton
                val secondaryTypes: List<Nothing> = emptyList()
                val rootScope = ModuleHelpers.rootScopeQualifier
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, UserDataStore::class, null, userDataStoreDefinition, kind, secondaryTypes)))
                val settingsSourceDefinition = DefinitionDispatcher(0.toByte(), 1)
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AppSettingsDS::class, null, settingsSourceDefinition, kind, secondaryTypes)))
                val settingsRepositoryDefinition = DefinitionDispatcher(0.toByte(), 2)
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AppSettingsRepoImp::class, null, settingsRepositoryDefinition, kind, secondaryTypes)))
                val appInfoDefinition = DefinitionDispatcher(0.toByte(), 3)
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AppInfoViewModel::class, null, appInfoDefinition, kind, secondaryTypes)))
                val appReviewDefinition = DefinitionDispatcher(0.toByte(), 4)
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AppReviewViewModel::class, null, appReviewDefinition, kind, secondaryTypes)))
                val appSettingsDefinition = DefinitionDispatcher(0.toByte(), 5)
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AppSettingsViewModel::class, null, appSettingsDefinition, kind, secondaryTypes)))
                val tutorialHintDefinition = DefinitionDispatcher(0.toByte(), 6)
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AppTutorialHintViewModel::class, null, tutorialHintDefinition, kind, secondaryTypes)))
                val appViewModelDefinition = DefinitionDispatcher(0.toByte(), 7)
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AppViewModel::class, null, appViewModelDefinition, kind, secondaryTypes)))
                val sharedRepositoryDefinition = DefinitionDispatcher(0.toByte(), 8)
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, AppSharedRepository::class, null, sharedRepositoryDefinition, kind, secondaryTypes)))
                // The shared HttpClient is the only definition here that comes from
                // DefinitionLambda, with index 29.
                val httpClientDefinition = DefinitionLambda(29)
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, HttpClient::class, null, httpClientDefinition, kind, secondaryTypes)))
                Unit
            }
        }
    }
}
