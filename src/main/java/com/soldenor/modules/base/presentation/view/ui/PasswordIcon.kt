/*
 * Composable wrapper that draws a Material 3 Icon from an ImageVector with the given content
 * description.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
private fun PasswordIcon(
    icon: ImageVector,
    contentDescription: String,
) {
    Icon(icon, contentDescription)
}
