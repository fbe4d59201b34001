package com.fendelio.s.eltelio.promo.transportwork

/**
 * Model of the transport-work promo page: its promo button leads to the app's install page.
 */
class TransportWorkPromoViewModel(private val controller: TransportWorkPromoViewController) {

    fun onPromoButtonClick() {
        controller.goToApplicationInstallPage()
    }
}
