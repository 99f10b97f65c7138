/*
 * Starts the home loading state through HomeEvents.beginLoading on the given sender.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import eventbus.EventSender

internal fun startLoading(sender: EventSender) {
    HomeEvents.beginLoading(sender)
}
