/*
 * Applies window state from effect coroutines: one effect sets or clears the keep-screen-on flag,
 * the other drives status and navigation bar visibility, colors and icon tint from a
 * SystemUiState. Each bar is handled separately through the controller's impl. Then hideBars
 * decides the final step. When set, it turns off fitting system windows once per holder and makes
 * both bars transparent. Otherwise it shows again the bars marked visible.
 */
package com.obberex.core.ui.system

import android.graphics.Color
import android.view.WindowManager
import colorutil.ColorConversions
import coroutinescope.EffectScope
import systembars.SystemUiState
import systembars.WindowHolder
import windowdecor.DecorWindows

internal suspend fun EffectScope.keepScreenOnEffect(
    windowHolder: WindowHolder,
    keepScreenOn: Boolean
) {
    val window = windowHolder.window
    // Both branches run on every call, so the flag follows the latest value instead of being only
    // ever added.
    if (keepScreenOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

// Inset type masks: 1 = status bars, 2 = navigation bars.
internal suspend fun EffectScope.systemUIEffect(
    holder: WindowHolder,
    state: SystemUiState
) {
    val statusVis = state.statusBarVisibility
    val navVis = state.navigationBarVisibility
    val window = holder.window
    val controller = holder.controller

    when (statusVis) {
        SystemBarVisibility.VISIBLE -> {
            controller.impl.show(1)
            window.statusBarColor = ColorConversions.toArgb(state.statusBarColor)
            controller.impl.setLightStatusBars(state.statusBarDarkIcons)
        }

        SystemBarVisibility.HIDDEN -> {
            controller.impl.hide(1)
        }

        SystemBarVisibility.IMMERSIVE -> {
            controller.impl.hide(1)
            controller.impl.applyTransientBehavior()
        }
    }

    when (navVis) {
        SystemBarVisibility.VISIBLE -> {
            controller.impl.show(2)
            window.navigationBarColor = ColorConversions.toArgb(state.navigationBarColor)
            controller.impl.setLightNavigationBars(state.navigationBarDarkIcons)
        }

        SystemBarVisibility.HIDDEN -> {
            controller.impl.hide(2)
        }

        SystemBarVisibility.IMMERSIVE -> {
            controller.impl.hide(2)
            controller.impl.applyTransientBehavior()
        }
    }

    if (state.hideBars) {
        // The holder's fullscreenApplied flag limits the decor change to the first call; the
        // transparent colors below are still set every time, overriding colors chosen above.
        if (!holder.fullscreenApplied) {
            DecorWindows.setFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            holder.fullscreenApplied = true
        }
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    } else {
        // Only bars marked visible are shown again; hidden and immersive bars stay as the when
        // blocks left them.
        if (statusVis == SystemBarVisibility.VISIBLE) {
            controller.impl.show(1)
        }
        if (navVis == SystemBarVisibility.VISIBLE) {
            controller.impl.show(2)
        }
    }
}
