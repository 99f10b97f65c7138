/*
 * Renders the notifications screen as a callable object that a caller invokes inside composition.
 * On entering composition it takes a CMCountViewModel from Koin and starts
 * notificationsMainContentEffect once. It then lays out a Scaffold whose top bar sends back
 * presses to onAction and whose body list sends the chosen transaction ID to onSelect.
 */
package com.soldenor.modules.notifications.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import org.koin.compose.koinInject

internal class NotificationsContentLambda(
    private val onAction: () -> Unit,
    private val onSelect: (transactionID: String) -> Unit
) {
    @Composable
    operator fun invoke() {
        val viewModel: CMCountViewModel = koinInject()

        // The key is a constant, so the effect starts once each time this enters composition,
        // survives recompositions and is cancelled when it leaves.
        LaunchedEffect(true) { viewModel.notificationsMainContentEffect() }

        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Scaffold(
                topBar = { NotificationsTopBar(onBack = onAction) },
                content = { innerPadding ->
                    Box(modifier = Modifier.padding(innerPadding)) {
                        NotificationsListContent(
                            onSelect = onSelect
                        )
                    }
                }
            )
        }
    }
}
