/*
 * Builds the content of an animated-visibility scope: a tappable material3 composable whose click
 * runs a remembered StateCallback over onAction and mediaState. It is styled with elevation and
 * container colour from CardStyles. It holds a remembered MediaCardContent that receives the
 * editable, removable and click settings plus both states.
 */
package app.feed.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.common.ui.StateCallback
import app.media.ui.MediaCardContent
import cards.CardStyles
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import composition.ComposableLambdas
import modifiers.tappable

class PostMediaVisibility(
    val modifier: Modifier,
    val onAction: Function1<*, *>,
    val mediaState: State<*>,
    val elevation: Float,
    val containerColor: Long,
    val editable: Boolean,
    val removable: Boolean,
    val onClick: Function0<*>,
    val mediaSourceType: MediaSourceType,
    val sourceState: State<*>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        val composer = p2
        val onAction = this.onAction
        // Both changed checks run before the slot is read. The StateCallback is rebuilt only when
        // onAction or mediaState is a different object; otherwise the same instance is kept across
        // recompositions.
        val actionChanged = composer.changed(onAction)
        val mediaState = this.mediaState
        val changed = actionChanged or composer.changed(mediaState)
        var onTap = composer.rememberedValue()
        if (changed || onTap === Composer.Empty) {
            onTap = StateCallback(onAction, mediaState, 5)
            composer.updateRememberedValue(onTap)
        }
        val clickHandler = onTap as Function0<Unit>
        // The caller's modifier comes first, and the tap handling is added on top of it.
        val cardModifier = modifier.tappable(true, clickHandler)
        val cardElevation = CardStyles.elevation(62, elevation)
        val cardColors = CardStyles.colors(containerColor, composer, 0)
        val mediaSourceType = this.mediaSourceType
        val sourceState = this.sourceState
        val editable = this.editable
        val removable = this.removable
        val onClick = this.onClick
        // The content lambda is cached under the fixed key given to ComposableLambdas.remember,
        // and MediaCardContent captures this call's fields. The trailing integers are passed as
        // they stand.
        androidx.compose.material3.i_2.b(
            cardModifier,
            null,
            cardColors,
            cardElevation,
            ComposableLambdas.remember(
                699624215,
                MediaCardContent(editable, removable, onClick, mediaState, mediaSourceType, sourceState),
                composer
            ),
            composer,
            196608,
            18
        )
    }
}
