/*
 * Hides the permission dialog and clears its image, video and both values.
 */
package com.obberex.mediapicker.dialogs

internal fun PermissionDialogController.reset() {
    visible.value = false
    image.value = null
    video.value = null
    both.value = null
}
