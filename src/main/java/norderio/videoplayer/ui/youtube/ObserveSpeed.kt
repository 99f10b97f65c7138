/*
 * Wraps the handler and speed state in an observer effect, then stores the effect's handle on the
 * holder and registers that same handle with the holder's registry.
 */
package norderio.videoplayer.ui.youtube

import norderio.videoplayer.youtube.EffectHandle
import norderio.videoplayer.youtube.ObserverEffect
import norderio.videoplayer.youtube.SpeedState
import norderio.videoplayer.youtube.StateHolder

private fun observeSpeed(
    holder: StateHolder,
    handler: () -> Unit,
    speedState: SpeedState<Boolean>,
) {
    val effect = ObserverEffect(
        handler = handler,
        speedState = speedState
    )
    val handle = EffectHandle(effect)
    // Any handle the holder kept before is replaced.
    holder.handle = handle
    holder.registry.register(handle)
}
