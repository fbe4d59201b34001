package com.fendelio.s.eltelio.promo.transportwork

/**
 * The transport-work promo screen, as its view model sees it.
 */
interface TransportWorkPromoViewController {

    /** Opens the store page where the promoted app can be installed. */
    fun goToApplicationInstallPage()
}
