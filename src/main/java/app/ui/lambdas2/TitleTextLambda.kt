/*
 * Row content that draws only the text in textColor and never uses the row scope.
 */
package app.ui.lambdas2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt

class TitleTextLambda(
  val textColor: Long,
  val text: String,
) : (RowScope, Composer, Int) -> Unit {
  /**
   * No changed check is made on scope. Flags 16 give a false first shouldExecute argument, because
   * 16 and 0x11 equals 16.
   */
  override fun invoke(
    scope: RowScope,
    composer: Composer,
    flags: Int,
  ) {
    // Skips recomposition when the inputs are unchanged.
    if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
      SoldeNorToolBarComposeKt.MessageText(0, 0, 245, textColor, 0L, 0L, null, composer, null, null, text)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
