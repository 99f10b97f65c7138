/*
 * Refreshes device info, passing true, once the holder's value is non-null; null does nothing.
 */
package com.soldenor.modules.menu.presentation.view

import U0.W_2
import com.soldenor.modules.deviceinfo.domain.usecase.DeviceInfoUseCase

private suspend fun parentMenuDeviceInfoCheck(
    stateHolder: W_2<*>,
    deviceInfoUseCase: DeviceInfoUseCase,
) {
    if (stateHolder.value != null) {
        deviceInfoUseCase.refresh(true)
    }
}
