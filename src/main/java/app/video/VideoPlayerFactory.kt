/*
 * Builds a PlayerView bound to the given ExoPlayer that fits video inside the view and has its
 * controls turned off. Mode 0 returns that view as is, and other modes also hide the controller
 * and size the view to fill its parent FrameLayout. The view is built from the constructor's
 * context, not the context passed to invoke.
 */
package app.video

import android.content.Context
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

public class VideoPlayerFactory internal constructor(private val context: Context, private val
        player: ExoPlayer, private val mode: Int) : Function1<Context, Any?> {
    public override operator fun invoke(it: Context): Any {
        return when (mode) {
            0 -> {
                val view: PlayerView = PlayerView(context)
                view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                view.useController = false
                view.player = player
                view
            }
            else -> {
                val view: PlayerView = PlayerView(context)
                view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

                view.player = player
                // Any controller already showing is hidden before controls are switched off.
                view.hideController()
                view.useController = false
                // MATCH_PARENT in both directions makes the view fill its container.
                view.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                view
            }
        }
    }
}
