/*
 * Forwards a visibility flag to the view model by calling onSheetVisible only when the flag is
 * true.
 */
package com.obberex.core.permissions.ui

import com.obberex.core.permissions.PermissionSettingsViewModel

internal fun notifyIfVisible(isVisible: Boolean, sheetListener: PermissionSettingsViewModel) {
    if (isVisible) {
        sheetListener.onSheetVisible()
    }
}
