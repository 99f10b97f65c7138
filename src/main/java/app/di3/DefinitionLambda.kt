/*
 * Provides one two-argument function object whose integer kind selects one of many bodies, so a
 * single class can serve as many separate lambdas. Most kinds are factories: they cast the first
 * argument to a Scope, ask it for collaborators by class, and build a data source, repository or
 * view model, so their dependencies must already resolve in that Scope. Other kinds take a
 * composer and an integer flag word and either emit UI content or call R. Kinds 7 and 8 are fold
 * steps over coroutine contexts, and kind 22 serializes navigation controller state into a Bundle,
 * returning null when there is nothing to save.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di3

import android.os.Bundle
import androidx.compose.material3.E_2
import androidx.compose.material3.j0_2
import androidx.compose.material3.l_2
import androidx.compose.runtime.d_2
import chat.ChatRepository
import classes.ClassesUsersRepo
import com.soldenor.AppFactory
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.cart.data.CartRepoImp
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.chat.data.source.ChatDataSource
import com.soldenor.modules.chat.data.source.ChatRepoImp
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel2
import com.soldenor.modules.profile.data.ProfileRepoImp
import com.soldenor.modules.profile.data.UpdateProfileRepoImp
import com.soldenor.modules.profile.data.source.ProfileDataSource
import com.soldenor.modules.profile.data.source.UpdateProfileDataSource
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel2
import com.soldenor.modules.reports.events.list.data.EventsRemoteDataSource
import com.soldenor.modules.reports.events.list.data.EventsRepositoryImpl
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import app.resources.drawables.DrawableResources2
import graphics.AlignmentCompanion
import graphics.Applier
import graphics.Palette
import holder.ProfileRepositoryHolder
import app.util.ActivityListFactory
import inject.Scope
import interactor.PostsInteractor
import io.ktor.client.HttpClient
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import app.core.text.AppNavigator
import path.PathBuilder
import app.country.CountryListProvider
import shared.SharedRepository
import state.BundleWriter
import theme.LocalTextStyleColors
import ui.CartErrorHandler
import usecase.PostsUseCase
import app.ui.util2.CommonUtils
import vector.VectorBuilder
import vector.VectorDefaults

/**
 * The kind is fixed at construction and decides every later invoke, so each instance behaves as
 * exactly one lambda; both arguments are untyped and each branch casts them, so passing the wrong
 * argument types for a kind throws ClassCastException.
 */
class DefinitionLambda(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Kinds 0 to 28 are listed explicitly; any other value, including negative ones, falls to the
     * last branch, which builds the app object through AppFactory from the Scope's
     * AppSharedRepository.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // The cart view model depends only on the concrete cart repository the Scope returns,
            // so that class must be registered before this factory runs.
            CartViewModel(repository = (p1 as Scope).get(CartRepoImp::class) as CartRepoImp)
        }
        1 -> {
            val composer = p1 as d_2
            val changed = p2 as Int
            // The flag word is tested bitwise: for changed = 2 the first argument is 0 and the
            // second is false, while for changed = 3 they are 1 and true; when O returns false,
            // nothing is emitted and R is called instead.
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                E_2.a(
                    org.jetbrains.compose.resources.a_2.b(DrawableResources2.icon.value, composer, 0),
                    "", null, 0L, composer, 48, 12
                )
            } else composer.R()
            // Composer kinds return Unit rather than a value, so callers of this lambda only rely
            // on its side effects.
            Unit
        }
        2 -> {
            (p1 as Scope).get(HttpClient::class) as HttpClient
            // The client looked up from the Scope is not passed on; the interactor is built with
            // no arguments.
            PostsInteractor()
        }
        3 -> {
            (p1 as Scope).get(PostsInteractor::class) as PostsInteractor
            PostsUseCase()
        }
        4 -> {
            (p1 as Scope).get(PostsUseCase::class) as PostsUseCase
            val holder = ProfileRepositoryHolder()
            kotlin.a_2.a(CountryListProvider(9))
            // Only the holder is returned; the call on the line above it runs purely for its
            // effect before that.
            holder
        }
        5 -> {
            val composer = p1 as d_2
            val changed = p2 as Int
            // Same flag test as kind 1, but here the emitted content receives the remove icon, a
            // fixed label and a fixed color literal.
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                E_2.b(
                    CartErrorHandler.removeIcon(), "Remove Promo Code", null,
                    AlignmentCompanion.color(4293227379L), composer, 3120, 4
                )
            } else composer.R()
            Unit
        }
        6 -> {
            val composer = p1 as d_2
            val changed = p2 as Int
            // This kind emits nothing on the true path and only calls R when O returns false; kind
            // 12 is identical.
            if (!composer.O(changed and 1, (changed and 3) != 2)) {
                composer.R()
            }
            Unit
        }
        7 -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // Fold step that builds a comma-separated description: starting from "" with elements
            // A then B, the first step gives "A" and the second gives "A, B".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        8 -> {
            val acc = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Removing the element's key first means a new element replaces any old one with the
            // same key instead of being stored twice.
            val mergedContext = acc.minusKey(element.key)
            when {
                // If the accumulator held only the element's own key, nothing else remains, so the
                // element alone is the result.
                mergedContext === EmptyCoroutineContext -> element
                else -> {
                    // make sure interceptor is always last in the resulting context
                    val interceptor = mergedContext[ContinuationInterceptor]
                    // With no interceptor present, the element is simply appended on the right of
                    // what remains.
                    if (interceptor == null) {
                        CombinedContext(mergedContext, element)
                    } else {
                        // The interceptor is pulled out so it can be re-added last. Example:
                        // accumulator [Job, Dispatcher] plus element Name gives left = Job and the
                        // result is ((Job, Name), Dispatcher).
                        val left = mergedContext.minusKey(ContinuationInterceptor)
                        when {
                            // When the interceptor was the only other entry, the result is just
                            // (element, interceptor) with no empty left side.
                            left === EmptyCoroutineContext -> CombinedContext(element, interceptor)
                            else -> CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
        }
        9 -> {
            val composer = p1 as d_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                j0_2.b(
                    "Search...", null, (composer.k(l_2.a) as LocalTextStyleColors).hintColor,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131066
                )
            } else composer.R()
            Unit
        }
        10 -> {
            val composer = p1 as d_2
            val changed = p2 as Int
            // The icon is built only on the true branch, so a call that goes to R never creates or
            // caches it.
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                // The arrow icon is built once and cached
                var arrowBack = ActivityListFactory.arrowBack
                if (arrowBack == null) {
                    // The builder is given a 24 by 24 size and viewport; every path coordinate
                    // below lies within that box.
                    val builder = VectorBuilder("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, false, 96)
                    val emptyPath = VectorDefaults.emptyPath
                    val black = Palette.black
                    val fill = Applier(black)
                    val path = PathBuilder(0.toByte(), 6)
                    path.moveTo(20.0f, 11.0f)
                    path.horizontalLineTo(7.83f)
                    path.lineToRelative(5.59f, -5.59f)
                    path.lineTo(12.0f, 4.0f)
                    path.lineToRelative(-8.0f, 8.0f)
                    path.lineToRelative(8.0f, 8.0f)
                    path.lineToRelative(1.41f, -1.41f)
                    path.lineTo(7.83f, 13.0f)
                    path.horizontalLineTo(20.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.close()
                    // The path nodes are attached with a fill made from the black palette color;
                    // the builder output is the finished icon.
                    VectorBuilder.addPath(builder, path.nodes, fill)
                    arrowBack = builder.build()
                    // Storing the result in the shared field means later invocations from any
                    // instance skip the whole construction above.
                    ActivityListFactory.arrowBack = arrowBack
                }
                // The cached icon is emitted with no content description, using the same trailing
                // integer arguments as kind 1.
                E_2.b(arrowBack, null, null, 0L, composer, 48, 12)
            } else composer.R()
            Unit
        }
        11 -> {
            val composer = p1 as d_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                // The search icon is built once and cached
                var search = ActivityListFactory.search
                if (search == null) {
                    // Built the same way as the arrow icon in kind 10, but cached in its own
                    // separate field.
                    val builder = VectorBuilder("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, false, 96)
                    val emptyPath = VectorDefaults.emptyPath
                    val black = Palette.black
                    val fill = Applier(black)
                    val path = PathBuilder(0.toByte(), 6)
                    // The first subpath is closed before the second moveTo starts a new one, so
                    // the two outlines stay separate figures within one path.
                    path.moveTo(15.5f, 14.0f)
                    path.horizontalLineToRelative(-0.79f)
                    path.lineToRelative(-0.28f, -0.27f)
                    path.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                    path.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
                    path.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
                    path.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
                    path.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                    path.lineToRelative(0.27f, 0.28f)
                    path.verticalLineToRelative(0.79f)
                    path.lineToRelative(5.0f, 4.99f)
                    path.lineTo(20.49f, 19.0f)
                    path.lineToRelative(-4.99f, -5.0f)
                    path.close()
                    path.moveTo(9.5f, 14.0f)
                    path.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                    path.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
                    path.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
                    path.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
                    path.close()
                    // Both subpaths go into a single addPath call, so they share one fill.
                    VectorBuilder.addPath(builder, path.nodes, fill)
                    search = builder.build()
                    ActivityListFactory.search = search
                }
                E_2.b(search, null, null, 0L, composer, 48, 12)
            } else composer.R()
            Unit
        }
        12 -> {
            val composer = p1 as d_2
            val changed = p2 as Int
            if (!composer.O(changed and 1, (changed and 3) != 2)) {
                composer.R()
            }
            Unit
        }
        // Each data source factory in this class takes only the Scope's HttpClient; kinds 16, 19,
        // 23 and 26 follow the same shape.
        13 -> ProfileDataSource(client = (p1 as Scope).get(HttpClient::class) as HttpClient)
        14 -> {
            val scope = p1 as Scope
            // The repository needs both its data source and the user store, so kind 13 must be
            // resolvable in the same Scope before this runs.
            ProfileRepoImp(
                dataSource = scope.get(ProfileDataSource::class) as ProfileDataSource,
                userDataStore = scope.get(UserDataStore::class) as UserDataStore
            )
        }
        15 -> {
            val scope = p1 as Scope
            // This view model takes the concrete ProfileRepoImp, so it depends on kind 14's output
            // rather than an interface.
            ProfileViewModel(
                repo = scope.get(ProfileRepoImp::class) as ProfileRepoImp,
                userDataStore = scope.get(UserDataStore::class) as UserDataStore
            )
        }
        16 -> UpdateProfileDataSource(client = (p1 as Scope).get(HttpClient::class) as HttpClient)
        17 -> {
            val scope = p1 as Scope
            UpdateProfileRepoImp(
                dataSource = scope.get(UpdateProfileDataSource::class) as UpdateProfileDataSource,
                userDataStore = scope.get(UserDataStore::class) as UserDataStore
            )
        }
        18 -> {
            val scope = p1 as Scope
            // The second profile view model is wired to the update repository from kind 17, not
            // the read repository used in kind 15.
            ProfileViewModel2(
                repo = scope.get(UpdateProfileRepoImp::class) as UpdateProfileRepoImp,
                userDataStore = scope.get(UserDataStore::class) as UserDataStore
            )
        }
        19 -> EventsRemoteDataSource(client = (p1 as Scope).get(HttpClient::class) as HttpClient)
        20 -> {
            val scope = p1 as Scope
            // This repository draws from four registrations, including the cart repository also
            // used by kind 0 and a classes repository.
            EventsRepositoryImpl(
                remoteDataSource = scope.get(EventsRemoteDataSource::class) as EventsRemoteDataSource,
                cartRepoImp = scope.get(CartRepoImp::class) as CartRepoImp,
                userDataStore = scope.get(UserDataStore::class) as UserDataStore,
                cls = scope.get(ClassesUsersRepo::class) as ClassesUsersRepo
            )
        }
        21 -> {
            val scope = p1 as Scope
            EventsViewModel(
                repository = scope.get(EventsRepositoryImpl::class) as EventsRepositoryImpl,
                userDataStore = scope.get(UserDataStore::class) as UserDataStore
            )
        }
        22 -> {
            // Writes the navigation controller's state into a bundle
            val navController = p2 as AppNavigator
            val impl = navController.impl
            // Whether the navigator section below is written depends only on whether this list has
            // any entries.
            val navigatorNames = ArrayList<String>()
            kotlin.collections.a_2.a0()
            // This Bundle is filled in only if there are navigator names; otherwise it is never
            // attached to the result.
            val navigatorState = CommonUtils.bundleOf(*arrayOf())
            // No navigator adds saved state here, so the names list stays empty
            for (entry in kotlin.collections.a_2.i0(impl.navigatorProvider.navigators).entries) {
            }
            // The result starts unset and each section creates the Bundle only when it has
            // something to write, so when every section is empty the method returns null.
            var savedState: Bundle?
            if (!navigatorNames.isEmpty()) {
                kotlin.collections.a_2.a0()
                savedState = CommonUtils.bundleOf(*arrayOf())
                BundleWriter.putStringList(navigatorState, "android-support-nav:controller:navigatorState:names", navigatorNames)
                BundleWriter.putBundle(savedState, "android-support-nav:controller:navigatorState", navigatorState)
            } else {
                savedState = null
            }
            val backQueue = impl.backQueue
            if (!backQueue.isEmpty()) {
                if (savedState == null) {
                    kotlin.collections.a_2.a0()
                    savedState = CommonUtils.bundleOf(*arrayOf())
                }
                val backStack = ArrayList<Bundle>()
                for (entry in backQueue) {
                    // Each back stack entry becomes its own Bundle holding its id, destination id,
                    // arguments and saved state under fixed keys.
                    val destinationId = entry.destination.info.id
                    val entryState = entry.entryState
                    var args = entryState.arguments()
                    kotlin.collections.a_2.a0()
                    val entrySavedState = CommonUtils.bundleOf(*arrayOf())
                    // The entry's saved state controller writes into a fresh Bundle, which is then
                    // stored under the saved-state key of that entry.
                    entryState.savedStateController.performSave(entrySavedState)
                    kotlin.collections.a_2.a0()
                    val entryBundle = CommonUtils.bundleOf(*arrayOf())
                    BundleWriter.putString("nav-entry-state:id", entry.id, entryBundle)
                    entryBundle.putInt("nav-entry-state:destination-id", destinationId)
                    // Missing arguments are replaced by an empty Bundle, so every entry Bundle
                    // always has an args value.
                    if (args == null) {
                        kotlin.collections.a_2.a0()
                        args = CommonUtils.bundleOf(*arrayOf())
                    }
                    BundleWriter.putBundle(entryBundle, "nav-entry-state:args", args)
                    BundleWriter.putBundle(entryBundle, "nav-entry-state:saved-state", entrySavedState)
                    backStack.add(entryBundle)
                }
                // The entries keep the order of the back queue, which a reader of this key can use
                // to restore the stack in order.
                savedState.putParcelableArrayList("android-support-nav:controller:backStack", backStack)
            }
            val backStackMap = impl.backStackMap
            if (!backStackMap.isEmpty()) {
                if (savedState == null) {
                    kotlin.collections.a_2.a0()
                    savedState = CommonUtils.bundleOf(*arrayOf())
                }
                // Destination ids and stack ids are written as two parallel lists paired by
                // position: a map {3 to "a", 5 to null} gives [3, 5] and ["a", ""].
                val backStackDestIds = IntArray(backStackMap.size)
                val backStackIds = ArrayList<String>()
                var index = 0
                for ((destinationId, id) in backStackMap) {
                    backStackDestIds[index++] = destinationId
                    // A null id is stored as an empty string so the two lists keep the same
                    // length.
                    backStackIds.add(id ?: "")
                }
                savedState.putIntArray("android-support-nav:controller:backStackDestIds", backStackDestIds)
                BundleWriter.putStringList(savedState, "android-support-nav:controller:backStackIds", backStackIds)
            }
            val backStackStates = impl.backStackStates
            if (!backStackStates.isEmpty()) {
                if (savedState == null) {
                    kotlin.collections.a_2.a0()
                    savedState = CommonUtils.bundleOf(*arrayOf())
                }
                val backStackStateIds = ArrayList<String>()
                // The ids are collected in map order, and each id also names its own list key
                // below, so the id list and the per-id lists must stay consistent.
                for ((id, states) in backStackStates) {
                    backStackStateIds.add(id)
                    val stateBundles = ArrayList<Bundle>()
                    for (savedEntry in states) {
                        val state = savedEntry.state
                        kotlin.collections.a_2.a0()
                        val stateBundle = CommonUtils.bundleOf(*arrayOf())
                        // Saved entries use the same per-entry keys as the live back stack above,
                        // but take their values from the stored state instead of a live entry.
                        BundleWriter.putString("nav-entry-state:id", state.id as String?, stateBundle)
                        stateBundle.putInt("nav-entry-state:destination-id", state.destinationId)
                        var args = state.args as Bundle?
                        if (args == null) {
                            kotlin.collections.a_2.a0()
                            args = CommonUtils.bundleOf(*arrayOf())
                        }
                        BundleWriter.putBundle(stateBundle, "nav-entry-state:args", args)
                        BundleWriter.putBundle(stateBundle, "nav-entry-state:saved-state", state.savedState as Bundle?)
                        stateBundles.add(stateBundle)
                    }
                    // Each id's list is stored under the shared prefix with the id appended, for
                    // example the prefix followed by "home" when the id is "home".
                    savedState.putParcelableArrayList("android-support-nav:controller:backStackStates:" + id, stateBundles)
                }
                BundleWriter.putStringList(savedState, "android-support-nav:controller:backStackStates", backStackStateIds)
            }
            // The flag is written only when it is true, so a missing key means false.
            if (navController.deepLinkHandled) {
                if (savedState == null) {
                    kotlin.collections.a_2.a0()
                    savedState = CommonUtils.bundleOf(*arrayOf())
                }
                savedState.putBoolean("android-support-nav:controller:deepLinkHandled", navController.deepLinkHandled)
            }
            // The result is null or a Bundle holding only the sections that were non-empty.
            savedState
        }
        23 -> ChatDataSource(client = (p1 as Scope).get(HttpClient::class) as HttpClient)
        24 -> {
            val scope = p1 as Scope
            // The chat repository combines the chat source, user store, shared repository and the
            // profile data source from kind 13.
            ChatRepoImp(
                dataSource = scope.get(ChatDataSource::class) as ChatDataSource,
                userDataStore = scope.get(UserDataStore::class) as UserDataStore,
                sharedRepository = scope.get(SharedRepository::class) as SharedRepository,
                profileDataSource = scope.get(ProfileDataSource::class) as ProfileDataSource
            )
        }
        // The view model asks for the ChatRepository type, not ChatRepoImp, so it gets whatever
        // the Scope returns for that type.
        25 -> ChatViewModel(repository = (p1 as Scope).get(ChatRepository::class) as ChatRepository)
        // Kinds 26 and 27 build the same objects as kinds 23 and 24, with the same dependencies.
        26 -> ChatDataSource(client = (p1 as Scope).get(HttpClient::class) as HttpClient)
        27 -> {
            val scope = p1 as Scope
            ChatRepoImp(
                dataSource = scope.get(ChatDataSource::class) as ChatDataSource,
                userDataStore = scope.get(UserDataStore::class) as UserDataStore,
                sharedRepository = scope.get(SharedRepository::class) as SharedRepository,
                profileDataSource = scope.get(ProfileDataSource::class) as ProfileDataSource
            )
        }
        // Same wiring as kind 25, but it builds the second chat view model class.
        28 -> ChatViewModel2(repository = (p1 as Scope).get(ChatRepository::class) as ChatRepository)
        else -> AppFactory.create((p1 as Scope).get(AppSharedRepository::class) as AppSharedRepository)
    }
}
