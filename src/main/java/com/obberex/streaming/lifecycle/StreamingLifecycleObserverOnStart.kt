/*
 * Links the streaming manager to the app moving between foreground and background: onStart
 * launches manager.start and onStop launches moveToBackground, both on one MainScope kept in the
 * companion object.
 */
package com.obberex.streaming.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obberex.streaming.manager.StreamingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class StreamingLifecycleObserver(
    internal val manager: StreamingManager,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        coroutineScope.launch {
            manager.start()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        coroutineScope.launch {
            moveToBackground()
        }
    }

    companion object {
        /**
         * This is one scope for every observer instance and for the register extension, so all
         * their launches run on the main dispatcher.
         */
        internal val coroutineScope: CoroutineScope = MainScope()
    }
}
