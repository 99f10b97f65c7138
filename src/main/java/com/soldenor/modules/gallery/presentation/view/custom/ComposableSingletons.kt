/*
 * Keeps a composable lambda for the gallery list's loading item inside nested objects, so every
 * list that uses it shares one instance.
 */
package com.soldenor.modules.gallery.presentation.view.custom

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import theme.AppColors

object ComposableSingletons {

    /**
     * Size, stroke and color are fixed here, so each loading item looks the same.
     */
    object GalleryViewComposeKt {

        // Loading item shown at the end of the gallery list
        val progressIndicatorLambda: @Composable LazyItemScope.() -> Unit = {
            CircularProgressIndicator(
                Modifier.size(30.dp),
                AppColors.progressIndicator,
                strokeWidth = 3.dp
            )
        }
    }
}
