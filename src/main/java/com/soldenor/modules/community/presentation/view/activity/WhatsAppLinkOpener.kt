/*
 * Inserts the phone number as the phone query value of a WhatsApp send link and opens that link
 * through onUrlOpen.
 */
package com.soldenor.modules.community.presentation.view.activity

private class WhatsAppLinkOpener(
    private val onUrlOpen: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(phoneNumber: String) {
        onUrlOpen("https://api.whatsapp.com/send?phone=$phoneNumber")
    }
}
