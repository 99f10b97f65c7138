/*
 * Closes the screen by running the given callback and nothing else.
 */
package com.obberex.videoplayer.mediaviewer

private fun closeScreen(onClose: () -> Unit) {
    onClose()
}
