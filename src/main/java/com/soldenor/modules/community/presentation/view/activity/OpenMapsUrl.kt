/*
 * Builds a maps directions URL with the coordinates in daddr and passes it to onUrlOpen; for
 * example, 30.0 and 31.2 give daddr=30.0,31.2.
 */
package com.soldenor.modules.community.presentation.view.activity

private class OpenMapsUrl(
    private val onUrlOpen: (String) -> Unit,
) : Function2<Double, Double, Unit> {
    override fun invoke(
        latitude: Double,
        longitude: Double,
    ) {
        onUrlOpen("http://maps.google.com/maps?f=d&hl=en&daddr=$latitude,$longitude")
    }
}
