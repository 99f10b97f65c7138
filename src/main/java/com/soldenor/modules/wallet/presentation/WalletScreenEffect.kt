/*
 * Starts a wallet data load in the wallet view model's coroutine scope, so it is cancelled with
 * that view model, then clears notifications of the wallet type.
 */
package com.soldenor.modules.wallet.presentation

import androidx.lifecycle.viewModelScope
import com.obberex.base.data.NotificationType
import com.obberex.core.extensions.CoroutineExtensions
import com.soldenor.cloudmessaging.presentation.viewmodel.NotificationViewModel
import kotlinx.coroutines.launch

// Requests the wallet data and reports the wallet notification type
fun walletScreenEffect(walletViewModel: WalletViewModel, notificationViewModel: NotificationViewModel) {
    walletViewModel.viewModelScope.launch {
        CoroutineExtensions.executeRequest(
            {
                walletViewModel.walletRepository.getWalletData()
            },
            walletViewModel.walletState
        )
    }
    // This runs as soon as the coroutine is launched, without waiting for the wallet request to
    // finish.
    notificationViewModel.clearNotifications(NotificationType.WALLET.value)
}
