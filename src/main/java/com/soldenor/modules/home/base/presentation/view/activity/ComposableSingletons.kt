/*
 * Provides one shared composable lambda with an empty body, which only emits trace events when a
 * trace is active or skips its group when the composer allows it.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$HomeActivityKt`{
@JvmField
@Suppress("UNCHECKED_CAST")
var homeActivityComposable: Function2<Composer, Int, Unit> = composableLambdaInstance(1329660618, false,
  {composer: Composer , changed: Int ->
    if ((changed and 0b1011) != 0b10 || !composer.skipping) {

      // Reached when the masked change bits differ from 0b10 or the composer is not skipping.
      if (isTraceInProgress()) {
        traceEventStart(1329660618,changed,-1,"com.soldenor.modules.home.base.presentation.view.activity.ComposableSingletons${"$"}HomeActivityKt.lambda-1.<anonymous> (HomeActivity.kt:317)")
      }

      if(isTraceInProgress()) {
        traceEventEnd()
      }

    }
    else {
      // Both skip conditions hold here, so the group's content is passed over.
      composer.skipToGroupEnd()
    }
  }
) as Function2<Composer, Int, Unit>
}
