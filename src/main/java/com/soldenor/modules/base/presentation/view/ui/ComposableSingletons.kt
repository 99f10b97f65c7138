/*
 * Holds ready-made composable lambdas grouped by screen: back-arrow icons, empty content slots, a
 * placeholder titled text field, a class-item renderer and an empty dialog slot. Each is stored in
 * a val, so every caller reuses the same instance instead of building a new lambda.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.modules.base.presentation.uimodel.ClassUI

internal object ComposableSingletons {
    object SoldeNorToolBarComposeKt {
        /**
         * Draws the back drawable with "Back" as its accessibility description.
         */
        val lambda1Instance: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Back"
            )
        }

        val lambda2Instance: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Back"
            )
        }

        /**
         * Emits nothing, for slots that must be filled but show no content.
         */
        val lambda3Instance: @Composable () -> Unit = {
        }

        val lambda4Instance: @Composable () -> Unit = {
        }

        /**
         * The text stays empty because the change callback discards all input.
         */
        val lambda5Instance: @Composable () -> Unit = {
            TitledTextField(
                modifier = Modifier,
                title = "0",
                text = "",
                onTextChange = { }
            )
        }
    }

    /**
     * Each item gets 8 dp of end padding, leaving a gap on its trailing side.
     */
    object ClasssesViewComposeKt {
        // The selection flag is received but not used by the item
        val lambda1Instance: @Composable (ClassUI, Boolean, () -> Unit) -> Unit = { item, _, onClick ->
            com.soldenor.modules.base.presentation.view.ui.classItem(
                item = item,
                onClick = onClick,
                modifier = Modifier.padding(
                    end = 8.dp
                )
            )
        }
    }

    object UsersDisplayDialogKt {
        val lambda1Instance: @Composable () -> Unit = {
        }
    }
}
