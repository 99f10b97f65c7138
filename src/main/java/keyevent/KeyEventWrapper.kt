/*
 * Wraps an Android KeyEvent so that equality, hashing and toString all go by the wrapped event.
 */
package keyevent

import android.view.KeyEvent as AndroidKeyEvent

class KeyEvent(
    val event: AndroidKeyEvent
) {
    override fun equals(other: Any?): Boolean {
        return other is KeyEvent && event == other.event
    }

    override fun hashCode(): Int = event.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$event)"
}
