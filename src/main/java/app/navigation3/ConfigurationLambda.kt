/*
 * Runs one of several unrelated one-argument actions, chosen by caseIndex. Each case casts its
 * argument to the type it expects. It then either configures that object in place and returns
 * Unit, or returns a value built from it. The cases cover Compose content transitions, JSON and
 * HTTP timeout settings, Koin registrations for the rating and splash features, and byte-to-hex
 * text. caseIndex is fixed when the object is built, so an instance runs the same branch on every
 * call, and an argument of the wrong runtime type throws ClassCastException at the cast.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope

import helpers.ModuleHelpers
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.rating.data.RatingRemoteDataSource
import com.soldenor.modules.rating.data.RatingRepoImp
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.modules.splash.presentation.viewmodel.SplashViewModel
import io.ktor.client.plugins.HttpTimeoutConfig
import org.koin.core.definition.Kind
import Ec.BeanDefinition
import Fc.FactoryRegistration
import Hc.ConfigBuilder
import Kc.KoinDefaults
import Vb.JsonConfigBuilder
import app.bootstrap.DefinitionDispatcher
import i0.Modifier2
import rb.StringHelpers
import t.TweenSpecFactory

// One function object shared by several call sites; caseIndex selects the behaviour
class ConfigurationLambda(
    @JvmField val caseIndex: Int
) : ib.Function1<Any?, Any?> {

    /**
     * Branches match by value, so their order in the source (18 before 14, 11 after 22) has no
     * effect. Case 11 masks the byte with 0xff so that, for example, byte -1 becomes 255 and
     * prints "ff" rather than "-1". Byte 10 gives the single digit "a" before it goes to
     * fitToLength with 2.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0  -> { val mod = p1 as Modifier2; androidx.compose.foundation.layout.c_2.q(mod, 0.0f, 0.0f, 0.0f, 5, 7) }
        1  -> { val json = p1 as JsonConfigBuilder; json.ignoreUnknownKeys = true; Unit }
        // Cases 2–5 form a set of four: c and d, each called once with 4 and once with 5, all with
        // the same tweenSpec(300, 0, null, 6). Cases 7–10, 14–17 and 19–22 repeat this set. A
        // change made to one set leaves the other three as they are.
        2  -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.c(scs, 4, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        3  -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.d(scs, 4, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        4  -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.c(scs, 5, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        5  -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.d(scs, 5, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        // Only checks the argument's type; a MediaSourceType gives Unit, and anything else throws.
        6  -> { p1 as MediaSourceType; Unit }
        7  -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.c(scs, 4, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        8  -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.d(scs, 4, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        9  -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.c(scs, 5, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        10 -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.d(scs, 5, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        12 -> { val cfg = p1 as HttpTimeoutConfig
            // Both timeouts are set to Long.MAX_VALUE, the value Ktor uses for no timeout. The
            // request timeout is not touched here.
            cfg.connectTimeoutMillis = Long.MAX_VALUE
            cfg.socketTimeoutMillis  = Long.MAX_VALUE
            Unit }
        // Koin module of the rating feature
        13 -> { val m = p1 as ConfigBuilder
            // Each bean is registered as a factory under the root qualifier with no secondary
            // types. Each one gets its own DefinitionDispatcher number: 11, 12 and 13 here, and 15
            // for splash.
            val kind = Kind.Factory
            val rootQualifier = KoinDefaults.rootQualifier
            m.addFactory(FactoryRegistration(BeanDefinition(rootQualifier, RatingRemoteDataSource::class, DefinitionDispatcher(0.toByte(), 11), kind, emptyList())))
            m.addFactory(FactoryRegistration(BeanDefinition(rootQualifier, RatingRepoImp::class, DefinitionDispatcher(0.toByte(), 12), kind, emptyList())))
            // The view model goes through ModuleHelpers.registerFactory, while the data source and
            // repository go through addFactory.
            ModuleHelpers.registerFactory(BeanDefinition(rootQualifier, RatingViewModel::class, DefinitionDispatcher(0.toByte(), 13), kind, emptyList()), m)
            Unit }
        // Koin module of the splash feature
        18 -> { val m = p1 as ConfigBuilder
            val kind = Kind.Factory
            val rootQualifier = KoinDefaults.rootQualifier
            // The splash module registers only its view model, through the same helper that the
            // rating view model uses.
            ModuleHelpers.registerFactory(BeanDefinition(rootQualifier, SplashViewModel::class, DefinitionDispatcher(0.toByte(), 15), kind, emptyList()), m)
            Unit }
        14 -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.c(scs, 4, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        15 -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.d(scs, 4, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        16 -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.c(scs, 5, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        17 -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.d(scs, 5, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        19 -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.c(scs, 4, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        20 -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.d(scs, 4, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        21 -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.c(scs, 5, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        22 -> { val scs = p1 as AnimatedContentTransitionScope<*>; androidx.compose.animation.c_2.d(scs, 5, TweenSpecFactory.tweenSpec(300, 0, null, 6)) }
        // Hex form of the unsigned byte value
        11 -> { val hex = ((p1 as Byte).toInt() and 0xff).toString(16); StringHelpers.fitToLength(2, hex) }
        // Cases 23–28 and every unlisted caseIndex, negatives included, only cast to String and
        // return Unit.
        23 -> { p1 as String; Unit }
        24 -> { p1 as String; Unit }
        25 -> { p1 as String; Unit }
        26 -> { p1 as String; Unit }
        27 -> { p1 as String; Unit }
        28 -> { p1 as String; Unit }
        else -> { p1 as String; Unit }
    }
}
