/*
 * Suspend extension that invokes the receiver callback once and does nothing else.
 */
package com.soldenor.modules.discovery.featuremap

private suspend fun (() -> Unit).onShown() {
    this.invoke()
}
