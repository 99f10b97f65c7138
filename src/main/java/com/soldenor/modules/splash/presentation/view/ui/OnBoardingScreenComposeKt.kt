/*
 * Shows an onboarding screen from four OnBoardingItem entries built from drawables and
 * LocalAppColors. A Boolean held in finished starts false, and the onFinish lambda given to
 * onBoarding sets it to true. The block passed to p0.r_2.e with finished.value calls
 * setOnBoardingShown(true) on appSharedRepository.userDs and then runs onNavigate. The function
 * ends by registering a lambda that calls it again with the same repository and callback.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import com.soldenor.R
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.presentation.LocalAppColors
import dq.b0_2
import ic.r_2
import jc.g0_2
import model.OnBoardingItem
import p0.e0_2
import p0.t0_2

fun OnBoardingScreenCompose(
    appSharedRepository: AppSharedRepository,
    onNavigate: (() -> Unit),
    modifier: Composer,
    changed: Int
) {
    val composer = modifier.q(1857695157)
    if (ComposerKt.f()) {
        ComposerKt.j(1857695157, changed, -1, "com.soldenor.modules.splash.presentation.view.ui.OnBoardingScreenCompose (OnBoardingScreenCompose.kt:14)")
    }
    composer.e(-492369756)
    // A new value holding false is built and handed to composer.H only when composer.g() returns
    // the same object as Composer.a_3.b. Otherwise, whatever composer.g() returned is used as is.
    var remembered: Any? = composer.g()
    val empty = Composer.a_3.b
    if (remembered == empty) {
        remembered = r_2.H(false, null, 2, null)
        composer.H(remembered)
    }
    composer.M()
    // The cast checks only the e0_2 type, not its Boolean argument.
    val finished = remembered as e0_2<Boolean>
    // Once the slider reports completion, persist it and navigate away
    p0.r_2.e(finished.value, {
        // Because of this check, a run where finished.value is false neither saves anything nor
        // navigates.
        if (finished.value) {
            appSharedRepository.userDs.setOnBoardingShown(true)
            onNavigate()
        }
    }, composer, 64)
    composer.e(-483455358)
    val emptyModifier = androidx.compose.ui.b_2.a_2.D
    val alignment = b1.a_2.a_3.n
    val measurePolicy = ColumnKt.a(Arrangement.d, alignment, composer, 0)
    composer.e(-1323940314)
    val density = composer.L(CompositionLocalsKt.e)
    val layoutDirection = composer.L(CompositionLocalsKt.k)
    val viewConfiguration = composer.L(CompositionLocalsKt.p)
    val constructor = ComposeUiNode.Companion.b
    val materializer = LayoutKt.b(emptyModifier)
    // If composer.w() is not a p0.c_2, g0_2.V() runs and a KotlinNothingValueException is thrown,
    // so nothing below runs on such a composer.
    if (composer.w() !is p0.c_2<*>) {
        g0_2.V()
        throw KotlinNothingValueException()
    }
    composer.s()
    // composer.n() chooses between composer.Q with the node constructor and composer.F. In both
    // cases, the Updater.b calls below run afterwards.
    if (composer.n()) {
        composer.Q(constructor)
    } else {
        composer.F()
    }
    composer.v()
    Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
    Updater.b(composer, density, ComposeUiNode.Companion.d)
    Updater.b(composer, layoutDirection, ComposeUiNode.Companion.f)
    Updater.b(composer, viewConfiguration, ComposeUiNode.Companion.g)
    composer.i()
    materializer.invoke(t0_2(composer), composer, 0)
    composer.e(2058660585)
    // Each entry gets an ic_ drawable, a bg_ drawable, false, and a primary and a secondary colour
    // from LocalAppColors. Every entry also gets the same trailing 4.
    val items = n7.a_2.z(
        OnBoardingItem(R.drawable.ic_onboarding1, R.drawable.bg_onboarding1, false, composer.L(LocalAppColors).onBoarding1Primary, composer.L(LocalAppColors).onBoarding1Secondary, 4),
        OnBoardingItem(R.drawable.ic_onboarding2, R.drawable.bg_onboarding2, false, composer.L(LocalAppColors).onBoarding2Primary, composer.L(LocalAppColors).onBoarding2Secondary, 4),
        OnBoardingItem(R.drawable.ic_onboarding3, R.drawable.bg_onboarding3, false, composer.L(LocalAppColors).onBoarding3Primary, composer.L(LocalAppColors).onBoarding3Secondary, 4),
        OnBoardingItem(R.drawable.ic_onboarding4, R.drawable.bg_onboarding4, false, composer.L(LocalAppColors).onBoarding4Primary, composer.L(LocalAppColors).onBoarding4Secondary, 4)
    )
    composer.e(1157296644)
    // A new onFinish lambda is built and stored when composer.P(finished) is true or when
    // composer.g() returns Composer.a_3.b. Otherwise, the returned value is reused, and the cast
    // below assumes it is a () -> Unit.
    val stateChanged = composer.P(finished)
    var onFinish: Any? = composer.g()
    if (stateChanged || onFinish == empty) {
        onFinish = { finished.value = true }
        composer.H(onFinish)
    }
    composer.M()
    onBoarding(items, onFinish as () -> Unit, composer, 0)
    composer.M()
    composer.N()
    composer.M()
    composer.M()
    if (ComposerKt.f()) {
        ComposerKt.i()
    }
    // When composer.y() returns null, no lambda is registered. Otherwise, the lambda reruns this
    // function with the new Composer and with changed or 1 passed through b0_2.G0.
    val updateScope = composer.y()
    if (updateScope != null) {
        updateScope.a { restartComposer: Composer, _: Int ->
            OnBoardingScreenCompose(
                appSharedRepository,
                onNavigate,
                restartComposer,
                b0_2.G0(changed or 1)
            )
        }
    }
}
