package com.soldenor.modules.splash

internal class MainActivityDirectoryPicker(private val activity: MainActivity) {
    // The emitted value is ignored; any emission opens the document picker for all file types.
    suspend operator fun invoke(value: Boolean) {
        // Runs on every emission, so each emission launches another picker.
        activity.dirRequest.launch(arrayOf("*/*"), null)
    }
}
