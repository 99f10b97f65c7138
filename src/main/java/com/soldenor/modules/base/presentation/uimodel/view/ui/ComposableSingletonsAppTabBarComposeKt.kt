/*
 * Holds four composable lambdas. Each is built once through composableLambdaInstance with its own
 * fixed integer key and stored in a JVM static field, so callers share the same instance across
 * recompositions. Two take a list of b0_2 plus the composer and change flags, and the other two
 * take only the composer and flags. None of the bodies draws anything: each only opens and closes
 * a trace section while tracing is active, so passing one of them amounts to supplying empty
 * content.
 */
package com.soldenor.modules.base.presentation.uimodel.view.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import k0.b0_2

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsAppTabBarComposeKt {
  @JvmField
  val lambda1: Function3<List<b0_2>, Composer, Int, Unit> = composableLambdaInstance(-1336141798, false) {
      // The list and composer parameters are ignored, so the list contents never affect what this
      // lambda does.
      _: List<b0_2>, _: Composer, changed: Int ->
    if (isTraceInProgress()) {
      traceEventStart(-1336141798, changed, -1,
          "com.soldenor.modules.base.presentation.uimodel.view.ui.ComposableSingletons\$AppTabBarComposeKt.lambda-1.<anonymous> (AppTabBarCompose.kt:56)")
    }
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function3<List<b0_2>, Composer, Int, Unit>

  @JvmField
  val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(-20831655, false) {
      composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-20831655, changed, -1,
            "com.soldenor.modules.base.presentation.uimodel.view.ui.ComposableSingletons\$AppTabBarComposeKt.lambda-2.<anonymous> (AppTabBarCompose.kt:57)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>

  @JvmField
  val lambda3: Function3<List<b0_2>, Composer, Int, Unit> = composableLambdaInstance(984480790, false) {
      _: List<b0_2>, _: Composer, changed: Int ->
    if (isTraceInProgress()) {
      traceEventStart(984480790, changed, -1,
          "com.soldenor.modules.base.presentation.uimodel.view.ui.ComposableSingletons\$AppTabBarComposeKt.lambda-3.<anonymous> (AppTabBarCompose.kt:138)")
    }
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function3<List<b0_2>, Composer, Int, Unit>

  @JvmField
  val lambda4: Function2<Composer, Int, Unit> = composableLambdaInstance(1773321463, false) {
      composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(1773321463, changed, -1,
            "com.soldenor.modules.base.presentation.uimodel.view.ui.ComposableSingletons\$AppTabBarComposeKt.lambda-4.<anonymous> (AppTabBarCompose.kt:139)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}
