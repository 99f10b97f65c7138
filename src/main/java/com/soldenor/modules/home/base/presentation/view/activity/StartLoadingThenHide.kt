/*
 * Begins loading and then at once sends HideLoading, in that order, on one sender.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import eventbus.EventSender
import events.HideLoading

internal fun startLoadingThenHide(sender: EventSender) {
    HomeEvents.beginLoading(sender)
    HomeEvents.send(sender, HideLoading)
}
