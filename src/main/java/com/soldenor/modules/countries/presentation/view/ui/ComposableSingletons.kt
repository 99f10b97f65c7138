/*
 * Keeps two shared composable lambdas, one per dialog, each in its own nested object and built
 * once with a fixed integer key. When Compose calls one with a Composer and a change mask, it
 * either skips to its group end or wraps an empty body in trace start and end calls. The lambdas
 * read no outside state, and because the fields live in objects, every reader gets the same
 * instance unless a field is reassigned.
 */
package com.soldenor.modules.countries.presentation.view.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons {

    internal object CountriesCiteisComposeDialogKt {
        /**
         * Only the Function2 interface is checked at runtime because type arguments are erased, so
         * this cast to nullable parameter types succeeds.
         */
        @Suppress("UNCHECKED_CAST")
        internal var `lambda-1`: Function2<Composer?, Int?, Unit> =
            composableLambdaInstance(-1401615558, false) { composer: Composer, changed: Int ->
                // Skip when the parameters are unchanged and the composer allows skipping
                if (changed and 0x0000000b == 0x00000002 && composer.skipping) {
                    // With changed = 0x2, 0x2 and 0xb gives 0x2, so the group is skipped if
                    // composer.skipping is true; with changed = 0x3 the result is 0x3, so the body
                    // runs.
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        // The key passed here is the same one given to composableLambdaInstance,
                        // so trace events line up with this lambda's group.
                        traceEventStart(
                            -1401615558, changed, -1,
                            "com.soldenor.modules.countries.presentation.view.ui.ComposableSingletons\$CountriesCiteisComposeDialogKt.lambda-1.<anonymous> (CountriesCiteisComposeDialog.kt:90)"
                        )
                    }
                    // Nothing is composed between start and end, so the traced span covers an
                    // empty body.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            } as Function2<Composer?, Int?, Unit>
    }

    internal object DistrictsComposeDialogKt {
        /**
         * Same shape as the lambda above, with its own key, 1931038268.
         */
        @Suppress("UNCHECKED_CAST")
        internal var `lambda-1`: Function2<Composer?, Int?, Unit> =
            composableLambdaInstance(1931038268, false) { composer: Composer, changed: Int ->
                // Skip when the parameters are unchanged and the composer allows skipping
                if (changed and 0x0000000b == 0x00000002 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1931038268, changed, -1,
                            "com.soldenor.modules.countries.presentation.view.ui.ComposableSingletons\$DistrictsComposeDialogKt.lambda-1.<anonymous> (DistrictsComposeDialog.kt:89)"
                        )
                    }
                    // The end call sits behind the same trace check as the start call, so the
                    // start and end events stay paired.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            } as Function2<Composer?, Int?, Unit>
    }

}
