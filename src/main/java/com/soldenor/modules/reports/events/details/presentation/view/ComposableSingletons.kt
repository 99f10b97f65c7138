/*
 * Keeps one shared composable lambda whose body draws no UI. When the changed bits and the
 * composer allow skipping, it skips its whole group; otherwise it only opens and closes a trace
 * section, and only while tracing is active.
 */
package com.soldenor.modules.reports.events.details.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Holds the empty composable content used by EventDetailsActivity.
 */
object `ComposableSingletons$EventDetailsActivityKt` {
  /**
   * The unchecked cast narrows the lambda instance to a plain two-argument function, so callers
   * invoke it with a Composer and the changed bitmask.
   */
  @Suppress("UNCHECKED_CAST")
  @JvmField
  var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(2012247869,
      false, { composer: Composer, changed: Int ->
    if (((changed and 0x0000000b) != 0x00000002 || !composer.skipping)) {
      if (isTraceInProgress()) {
        traceEventStart(2012247869, changed, -1, "com.soldenor.modules.reports.events.details.presentation.view.ComposableSingletons${'$'}EventDetailsActivityKt.lambda-1.<anonymous> (EventDetailsActivity.kt:137)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Reached only when the masked changed bits equal 2 and the composer is skipping, so the
      // previous result is reused.
      composer.skipToGroupEnd()
    }
  }) as Function2<Composer, Int, Unit>
}
