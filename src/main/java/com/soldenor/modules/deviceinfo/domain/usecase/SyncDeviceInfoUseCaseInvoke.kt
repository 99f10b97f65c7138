package com.soldenor.modules.deviceinfo.domain.usecase

import com.soldenor.modules.deviceinfo.data.repository.DeviceInfoRepository
import logging.Logger

/**
 * @param forceSync `true` syncs unconditionally. `false` syncs only when the
 *   repository's data-saver policy reports no low-data mode.
 */
private suspend fun DeviceInfoRepository.syncDeviceInfo(forceSync: Boolean) {
    try {
        // forceSync short-circuits, so the data-saver policy is never consulted for forced syncs.
        if (forceSync || !dataSaverPolicy.isLowDataMode()) {
            syncToBackend(force = forceSync)
        }
    } catch (e: Exception) {
        // Failures are only logged; callers never see the exception.
        Logger.e("Device info sync failed: ${e.message}")
    }
}
