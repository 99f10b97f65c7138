package com.soldenor.modules.base.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import app.model.serial.OSVersions
import app.serial.builtin.ForceUpdateUIModel
import com.soldenor.AppType
import com.soldenor.isGooglePlayServicesAvailable
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

internal fun AppSettingsViewModel.applyForceUpdate(osVersions: OSVersions) {
    viewModelScope.launch {
        // Without Google Play services the device is treated as HAUWEI. IOS is never chosen here;
        // that branch only keeps the when exhaustive.
        val appType = if (isGooglePlayServicesAvailable(GlobalContext.get().get<Context>())) {
            AppType.ANDROID
        } else {
            AppType.HAUWEI
        }
        val osVersion = when (appType) {
            AppType.ANDROID -> osVersions.android
            AppType.HAUWEI -> osVersions.huawei
            AppType.IOS -> osVersions.ios
        }

        // Checked a second time; the result is not used
        isGooglePlayServicesAvailable(GlobalContext.get().get<Context>())
        val oldVersionCode = 185
        val versionCode = osVersion?.version
        // An update needs a version above 185: 186 sets hasUpdate, while 185, lower or null resets
        // to the default model. isForceUpdate is true only when the flag equals 1.
        if (versionCode != null && versionCode > oldVersionCode) {
            forceUpdateFlow.value = ForceUpdateUIModel(
                hasUpdate = true,
                isForceUpdate = osVersion?.isForceUpdate == 1,
            )
        } else {
            forceUpdateFlow.value = ForceUpdateUIModel()
        }

        AppLogger.d("AppDebug: checkForForceUpdate $osVersion  $oldVersionCode ")
    }
}
