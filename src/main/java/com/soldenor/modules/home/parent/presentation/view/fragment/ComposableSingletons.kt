/*
 * Defines composable lambdas once, as @JvmField properties of nested singleton objects, so each
 * lambda is a single shared instance rather than one rebuilt on every use. One lambda emits
 * nothing; the other draws a tinted loading skeleton of post placeholders.
 */
package com.soldenor.modules.home.parent.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.posts.presentation.view.PostViewSimmer
import theme.AppColors

object ComposableSingletons {

    object ParentHomePostsFragmentKt {

        /**
         * Emits no UI at all.
         */
        @JvmField
        val emptyPlaceholderLambda: @Composable () -> Unit = {}

        // Column of two post placeholder views on a tinted background
        @JvmField
        val postListLambda: @Composable () -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp)
                    .background(AppColors.placeholderBackground)
                    .padding(vertical = 5.dp)
            ) {
                // Repeats exactly twice, so the skeleton always shows two placeholder posts; the
                // 5dp padding before the background sits outside the tint and the 5dp after it
                // sits inside.
                for (index in 0 until 2) {
                    PostViewSimmer(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp)
                    )
                }
            }
        }
    }
}
