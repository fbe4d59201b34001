/*
 * Pairs one BanData with its additional info and overlays, empty until assigned.
 */
package com.fendelio.s.eltelio.bans.repository.model

class BanDataHolder(val banData: BanData) {

    var additionalInfo: List<AdditionalInfo> = emptyList()

    var overlay: List<OverlayData> = emptyList()

}
