/*
 * Passes the OS version table of non-null settings to applyForceUpdate and ignores null.
 */
package com.soldenor.modules.base.presentation.viewmodel

import app.model.serial.AppSettings

internal fun AppSettingsViewModel.onAppSettingsReceived(settings: AppSettings?) {
    settings?.let { nonNullSettings ->
        applyForceUpdate(nonNullSettings.osVersions)
    }
}
