/*
 * Row content that shows a loading indicator while loading is true and the text otherwise, both
 * tinted with textColor.
 */
package app.ui.lambdas2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.render.PlayerControlsComposables
import app.ui.theme.AppTextStyles
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt

class LoadingOrTextLambda(
  val loading: Boolean,
  val iconSize: Float,
  val textColor: Long,
  val text: String,
) : (RowScope, Composer, Int) -> Unit {
  override fun invoke(
    scope: RowScope,
    composer: Composer,
    flags: Int,
  ) {
    var dirty = flags
    // If flag bits 6 are clear, composer.changed(scope) adds 4 when the scope changed or 2 when it
    // did not. Flags 16 with an unchanged scope give 18, which makes the first shouldExecute
    // argument false.
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changed(scope)) 4 else 2
    }
    // Skips recomposition when the inputs are unchanged.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      if (loading) {
        // Each branch sits in its own replaceable group with a distinct key, so toggling loading
        // replaces one subtree with the other.
        composer.startReplaceableGroup(1841393945)
        // Passes iconSize minus 15 to s_2.n, so an iconSize of 40 gives 25, then aligns the
        // modifier in the row.
        PlayerControlsComposables.LoadingIndicator(
          scope.align(
            androidx.compose.foundation.layout.s_2.n(Modifier, iconSize - 15),
            i0.c_2.t,
          ),
          3,
          textColor,
          null,
          composer,
          48,
          8,
        )
        composer.endReplaceableGroup()
      } else {
        composer.startReplaceableGroup(1248884829)
        SoldeNorToolBarComposeKt.MessageText(
          0,
          0,
          229,
          textColor,
          0L,
          0L,
          AppTextStyles.buttonText.invoke(composer, 6) as TextStyle,
          composer,
          null,
          null,
          text,
        )
        composer.endReplaceableGroup()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
