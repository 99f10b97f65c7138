package com.soldenor.modules.home

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController

/**
 * Shows or hides the status and navigation bars of the activity that hosts [navController]
 * (full-screen media hides them, leaving shows them again). Without an activity nothing happens.
 */
fun setSystemBarsVisible(navController: NavController, visible: Boolean) {
    var context: Context? = navController.context
    while (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    val window = (context as? Activity)?.window ?: return
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (visible) {
        controller.show(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
}
