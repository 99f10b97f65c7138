/*
 * Holds two reusable composable lambdas: a row-scoped label in the button text color, and an empty
 * slot.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.soldenor.core.presentation.LocalStringResources
import theme.AppColors

internal object `ComposableSingletons$NurseryOwnerOnBoardingKt` {

  /**
   * Text comes from the LocalStringResources composition local, resolved from the caller's
   * enclosing provider.
   */
  val lambda1: @Composable RowScope.() -> Unit = {
    Text(
      text = LocalStringResources.current.text,
      color = AppColors.buttonText
    )
  }

  // Empty content slot.
  val lambda2: @Composable () -> Unit = {}
}
