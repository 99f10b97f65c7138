package com.obberex.chat.presentation.conversation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.obberex.core.haptic.HapticType
import haptics.Haptics
import com.obberex.mediapicker.permissions.PermissionChecker
import platform.PermissionCheckerFactory
import permissionresult.PermissionRequiresSettings

/**
 * Checks the permission, and requests it when needed. If the result says the system settings are
 * required, it plays a medium haptic, sets the focus flag and requests focus.
 */
private suspend fun requestMicrophonePermission(
    haptics: Haptics,
    focusRequester: FocusRequester,
    context: Context,
    permissionState: MutableState<PermissionChecker?>,
    focusRequestedState: MutableState<Boolean>
) {
    // A checker cached in permissionState is reused. Otherwise one is created and cached, and a
    // null from the factory ends the call silently.
    val checker = permissionState.value
        ?: (PermissionCheckerFactory.create(context)
            ?.also { permissionState.value = it }
            ?: return)

    // Because || short-circuits, request() runs only when check() did not already report that
    // settings are required.
    val needsSettings =
        checker.check() is PermissionRequiresSettings
                || checker.request() is PermissionRequiresSettings

    if (needsSettings) {
        haptics.perform(HapticType.MEDIUM)
        focusRequestedState.value = true
        focusRequester.requestFocus()
    }
}
