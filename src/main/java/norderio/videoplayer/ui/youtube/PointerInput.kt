package norderio.videoplayer.ui.youtube

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import norderio.videoplayer.youtube.SpeedState

private suspend fun PointerInputScope.handlePointerInput(
    handler: () -> Unit,
    speedState: SpeedState<Boolean>,
) {
    // Only the tap callback is given; the other gesture callbacks keep their defaults
    detectTapGestures(onTap = { _ ->
        speedState.value = !speedState.value
        // The flag is flipped before the handler runs, so the handler sees the new value.
        handler()
    })
}
