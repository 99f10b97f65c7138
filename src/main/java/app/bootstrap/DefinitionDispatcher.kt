/*
 * Runs one two-argument function whose behaviour is picked by kind in a single when, and holds no
 * state besides kind. Kinds 0 to 8 and 11 to 13 build a data source, repository or view model.
 * Most of them fetch their constructor arguments by class from a Koin Scope passed as the first
 * argument, and kinds 7 and 15 take no arguments at all. Kinds 9, 10 and 14 treat the first
 * argument as a composer and return Ta.q_2.a. Kinds 16 to 28, and every other value, resolve a
 * themed font, a family wrapping it, or a text style built on that family.
 */
package app.bootstrap

import org.koin.core.scope.Scope

import androidx.datastore.core.DataStore
import com.soldenor.core.app_review.viewmodel.AppReviewViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.base.data.AppSettingsRepoImp
import com.soldenor.modules.base.data.source.AppSettingsDS
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppSettingsViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppTutorialHintViewModel
import com.soldenor.modules.rating.data.RatingRemoteDataSource
import com.soldenor.modules.rating.data.RatingRepoImp
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.modules.splash.presentation.viewmodel.SplashViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import community.CommunityPlaceholder
import io.ktor.client.HttpClient
import resources.ThemeStates
import viewmodel.AppViewModel

/**
 * Shared implementation of several two-argument lambdas, selected by [kind]:
 * dependency definitions, composable content and font lookups.
 */
class DefinitionDispatcher(
    @Suppress("UNUSED_PARAMETER") marker: Byte,
    @JvmField val kind: Int,
) : ib.e_2 {

    // Always creates the instance for kind 9; the argument is ignored.
    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) : this(0, 9)

    /**
     * Only kinds 10 and 14 read second, as an Int, and every other kind ignores it. A first
     * argument of the wrong type throws ClassCastException at the cast, for example when a Scope
     * is passed to kind 16.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // ----- dependency definitions -----
        0 -> UserDataStore(
            (first as Scope).get(DataStore::class),
        )

        // Kinds 1 and 11 both need an HttpClient that the scope can resolve, or get fails.
        1 -> AppSettingsDS(
            (first as Scope).get(HttpClient::class),
        )

        // Its two dependencies are the objects that kinds 0 and 1 define, so both must be
        // resolvable from the same scope.
        2 -> AppSettingsRepoImp(
            (first as Scope).get(UserDataStore::class),
            (first as Scope).get(AppSettingsDS::class),
        )

        3 -> AppInfoViewModel(
            (first as Scope).get(UserDataStore::class),
        )

        4 -> AppReviewViewModel(
            (first as Scope).get(UserDataStore::class),
        )

        // Asks for the concrete AppSettingsRepoImp class that kind 2 builds, not an interface.
        5 -> AppSettingsViewModel(
            (first as Scope).get(UserDataStore::class),
            (first as Scope).get(AppSettingsRepoImp::class),
        )

        6 -> AppTutorialHintViewModel(
            (first as Scope).get(UserDataStore::class),
        )

        7 -> AppViewModel()

        8 -> AppSharedRepository(
            (first as Scope).get(UserDataStore::class),
        )

        // ----- composable content -----
        9 -> {
            // Here first must be an X.h_2, and second is unused.
            y0.c_2.b(first as X.h_2, X.b_2.r(1))
            // Every composable kind returns this same value, never the drawn content.
            Ta.q_2.a
        }

        10 -> {
            val composer = first as androidx.compose.runtime.d_2
            val changed = second as Int
            // Worked values: changed 2 or 6 gives (changed and 3) equal to 2, so shouldCompose is
            // false; changed 1 gives true with forceFlag 1.
            val shouldCompose = (changed and 3) != 2
            val forceFlag = changed and 1
            // Content is emitted only when O returns true for these flags, otherwise the else
            // branch calls R.
            if (composer.O(forceFlag, shouldCompose)) {
                // Column holding two placeholder items
                val modifier = i0.l_2.a
                val measurePolicy = A.l_2.a(androidx.compose.foundation.layout.b_2.c, i0.c_2.v, composer, 0)
                val compositeKeyHash = composer.P_2
                val localMap = composer.m()
                val materialized = androidx.compose.ui.b_2.c(composer, modifier)
                val factory = androidx.compose.ui.node.d_2.b
                composer.b0()
                // The O property picks between passing factory to l and calling l0, and both paths
                // then set the same three values and the key hash.
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.l0()
                }
                X.b_2.p(composer, androidx.compose.ui.node.d_2.f, measurePolicy)
                X.b_2.p(composer, androidx.compose.ui.node.d_2.e, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.d_2.g
                // Runs when O is true or when L() no longer equals the hash read above. It is
                // skipped only when both checks fail.
                if (composer.O || composer.L() != compositeKeyHash) {
                    a3.c_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                X.b_2.p(composer, androidx.compose.ui.node.d_2.d, materialized)
                val filled = androidx.compose.foundation.layout.s_2.d(modifier, 1.0f)
                val padding = 10f
                val padded = androidx.compose.foundation.layout.c_2.m(filled, padding)
                val height = 120f
                // Each placeholder fills the full width (fraction 1.0), with padding 10 and height
                // 120.
                CommunityPlaceholder(6, composer, androidx.compose.foundation.layout.s_2.f(padded, height))
                // Rebuilds the same modifier chain from modifier, so both placeholders get
                // identical fill, padding and height.
                CommunityPlaceholder(
                    6,
                    composer,
                    androidx.compose.foundation.layout.s_2.f(
                        androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.s_2.d(modifier, 1.0f), padding),
                        height,
                    ),
                )
                // Called only after both placeholders, closing this branch.
                composer.p(true)
            } else {
                composer.R()
            }
            Ta.q_2.a
        }

        // ----- rating module -----
        11 -> RatingRemoteDataSource(
            (first as Scope).get(HttpClient::class),
        )

        // Argument order is the remote source (kind 11) first, then the user store (kind 0).
        12 -> RatingRepoImp(
            (first as Scope).get(RatingRemoteDataSource::class),
            (first as Scope).get(UserDataStore::class),
        )

        13 -> RatingViewModel(
            (first as Scope).get(RatingRepoImp::class),
        )

        14 -> {
            val composer = first as androidx.compose.runtime.d_2
            val changed = second as Int
            val shouldCompose = (changed and 3) != 2
            val forceFlag = changed and 1
            // Uses the same flag test as kind 10 but emits nothing: a true result returns at once,
            // and a false one calls R.
            if (!composer.O(forceFlag, shouldCompose)) {
                composer.R()
            }
            Ta.q_2.a
        }

        // Ignores both arguments.
        15 -> SplashViewModel()

        // ----- fonts -----
        16 -> {
            val composer = first as androidx.compose.runtime.d_2
            // In the font kinds each X call is matched by one later p(false). Here a single pair
            // surrounds the primary font lookup with T0.t_2.k.
            composer.X(89333504)
            val font = kb.a_2.d(ThemeStates.primary.value, T0.t_2.k, composer)
            composer.p(false)
            font
        }

        // font family made of a single font
        17 -> {
            val composer = first as androidx.compose.runtime.d_2
            composer.X(-21524553)
            // This is a nested pair. The inner key matches kind 25 and wraps only the font lookup,
            // while the outer pair also covers wrapping the font into a family with Qc.h_2.d.
            composer.X(857496070)
            val font = kb.a_2.d(ThemeStates.tertiary.value, T0.t_2.k, composer)
            composer.p(false)
            val family = Qc.h_2.d(font)
            composer.p(false)
            family
        }

        18 -> {
            val composer = first as androidx.compose.runtime.d_2
            composer.X(785087498)
            composer.X(1921821659)
            // Same nesting as kind 17, using the secondary font with T0.t_2.l, and the inner key
            // matches kind 26.
            val font = kb.a_2.d(ThemeStates.secondary.value, T0.t_2.l, composer)
            composer.p(false)
            val family = Qc.h_2.d(font)
            composer.p(false)
            family
        }

        19 -> {
            val composer = first as androidx.compose.runtime.d_2
            composer.X(33068360)
            composer.X(1512903897)
            // Same nesting with the quinary font and T0.t_2.m, and the inner key matches kind 27.
            val font = kb.a_2.d(ThemeStates.quinary.value, T0.t_2.m, composer)
            composer.p(false)
            val family = Qc.h_2.d(font)
            composer.p(false)
            family
        }

        20 -> {
            val composer = first as androidx.compose.runtime.d_2
            composer.X(1081781850)
            composer.X(1605869163)
            // Same nesting with the quaternary font and T0.t_2.n, and the inner key matches kind
            // 28.
            val font = kb.a_2.d(ThemeStates.quaternary.value, T0.t_2.n, composer)
            composer.p(false)
            val family = Qc.h_2.d(font)
            composer.p(false)
            family
        }

        // text style using a single-font family and its weight
        21 -> {
            val composer = first as androidx.compose.runtime.d_2
            composer.X(999333157)
            // These are three nested pairs. The two inner keys repeat kind 17, so the font and
            // family are produced as there before the style wraps them.
            composer.X(-21524553)
            composer.X(857496070)
            val font = kb.a_2.d(ThemeStates.tertiary.value, T0.t_2.k, composer)
            composer.p(false)
            val family = Qc.h_2.d(font)
            composer.p(false)
            // The T0.t_2.k passed to the font lookup is reused as the style weight, so weight and
            // family agree.
            val weight = T0.t_2.k
            // Only weight and family carry values, the other fields get zeros, and the final
            // number is passed unchanged.
            val style = P0.A_2(0L, 0L, weight, family, 0L, 0, 0L, 16777179)
            composer.p(false)
            style
        }

        22 -> {
            val composer = first as androidx.compose.runtime.d_2
            composer.X(956565724)
            // The inner keys repeat kind 18, giving the secondary family with weight T0.t_2.l.
            composer.X(785087498)
            composer.X(1921821659)
            val font = kb.a_2.d(ThemeStates.secondary.value, T0.t_2.l, composer)
            composer.p(false)
            val family = Qc.h_2.d(font)
            composer.p(false)
            val weight = T0.t_2.l
            val style = P0.A_2(0L, 0L, weight, family, 0L, 0, 0L, 16777179)
            composer.p(false)
            style
        }

        23 -> {
            val composer = first as androidx.compose.runtime.d_2
            composer.X(1614886298)
            // The inner keys repeat kind 19, giving the quinary family with weight T0.t_2.m.
            composer.X(33068360)
            composer.X(1512903897)
            val font = kb.a_2.d(ThemeStates.quinary.value, T0.t_2.m, composer)
            composer.p(false)
            val family = Qc.h_2.d(font)
            composer.p(false)
            val weight = T0.t_2.m
            val style = P0.A_2(0L, 0L, weight, family, 0L, 0, 0L, 16777179)
            composer.p(false)
            style
        }

        24 -> {
            val composer = first as androidx.compose.runtime.d_2
            composer.X(-223066196)
            // The inner keys repeat kind 20, giving the quaternary family with weight T0.t_2.n.
            composer.X(1081781850)
            composer.X(1605869163)
            val font = kb.a_2.d(ThemeStates.quaternary.value, T0.t_2.n, composer)
            composer.p(false)
            val family = Qc.h_2.d(font)
            composer.p(false)
            val weight = T0.t_2.n
            val style = P0.A_2(0L, 0L, weight, family, 0L, 0, 0L, 16777179)
            composer.p(false)
            style
        }

        25 -> {
            val composer = first as androidx.compose.runtime.d_2
            // A single pair with the same key as the innermost pair of kinds 17 and 21, returning
            // the bare tertiary font.
            composer.X(857496070)
            val font = kb.a_2.d(ThemeStates.tertiary.value, T0.t_2.k, composer)
            composer.p(false)
            font
        }

        26 -> {
            val composer = first as androidx.compose.runtime.d_2
            // Returns the bare secondary font, with the same key as the innermost pair of kinds 18
            // and 22.
            composer.X(1921821659)
            val font = kb.a_2.d(ThemeStates.secondary.value, T0.t_2.l, composer)
            composer.p(false)
            font
        }

        27 -> {
            val composer = first as androidx.compose.runtime.d_2
            // Returns the bare quinary font, with the key shared by kinds 19 and 23.
            composer.X(1512903897)
            val font = kb.a_2.d(ThemeStates.quinary.value, T0.t_2.m, composer)
            composer.p(false)
            font
        }

        28 -> {
            val composer = first as androidx.compose.runtime.d_2
            // Returns the bare quaternary font, with the key shared by kinds 20 and 24.
            composer.X(1605869163)
            val font = kb.a_2.d(ThemeStates.quaternary.value, T0.t_2.n, composer)
            composer.p(false)
            font
        }

        else -> {
            // Reached for kind 29 and above or any negative kind. It repeats kind 16's lookup
            // inside an extra outer pair and wraps the primary font into a family.
            val composer = first as androidx.compose.runtime.d_2
            composer.X(1022495985)
            composer.X(89333504)
            val font = kb.a_2.d(ThemeStates.primary.value, T0.t_2.k, composer)
            composer.p(false)
            val family = Qc.h_2.d(font)
            composer.p(false)
            family
        }
    }
}
