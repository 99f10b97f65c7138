/*
 * Turns loading on and launches the recorder, with no permission step or exception handling here.
 */
package com.obberex.mediapicker

import launcher.CaptureLauncher
import loading.LoadingController

internal suspend fun prepareRecordVideo(
    loadingController: LoadingController,
    recordLauncher: CaptureLauncher
) {
    loadingController.setLoading(true)
    recordLauncher.launch()
}
