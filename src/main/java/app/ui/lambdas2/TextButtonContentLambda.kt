/*
 * Row content that shows the text followed by an image from painter. The image is tinted to
 * textColor through a SrcIn blend filter and set 5 dp away from the text.
 */
package app.ui.lambdas2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.render.ImageComposables
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeKt
import org.jetbrains.compose.resources.DrawableResource

class TextButtonContentLambda(
  val text: String,
  val textColor: Long,
  val padding: Float,
  val painter: DrawableResource,
) : (RowScope, Composer, Int) -> Unit {
  override fun invoke(
    scope: RowScope,
    composer: Composer,
    flags: Int,
  ) {
    var dirty = flags
    if ((dirty and 6) == 0) {
      // When flag bits 6 are clear, composer.changed(scope) adds 4 if the scope changed or 2 if
      // not. Flags 16 with an unchanged scope give 18, which makes the first shouldExecute
      // argument false.
      dirty = dirty or if (composer.changed(scope)) 4 else 2
    }
    // Skips recomposition when the inputs are unchanged.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      composer.startReplaceableGroup(122799947)
      SoldeNorToolBarComposeKt.MessageText(0, 0, 245, textColor, 0L, 0L, null, composer, null, null, text)
      composer.endReplaceableGroup()
      // The image follows the text. Its modifier adds 5 dp of start padding and then passes
      // padding to s_2.n, and textColor is turned into a Color through toULong for the tint.
      ImageComposables.showPainter(
        androidx.compose.foundation.layout.s_2.n(Modifier.padding(start = 5.dp), padding),
        painter,
        E0.b_2.d,
        null,
        BlendModeColorFilter(Color(textColor.toULong()), BlendMode.SrcIn),
        composer,
        384,
        8,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
