/*
 * Exposes a composable lambda, created once as a singleton, whose body emits no UI.
 */
package com.soldenor.modules.home.teacher.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
    object TeacherHomeFragmentKt{
        // Empty composable content used by TeacherHomeFragment
        @Suppress("kotlin:S6303")
        val emptyLambda = composableLambdaInstance(-1106919863 , false, { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                // Skips the group when changed and 0xb equals 2 while the composer is skipping;
                // either way nothing is emitted.
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
        }
        )

    }
}
