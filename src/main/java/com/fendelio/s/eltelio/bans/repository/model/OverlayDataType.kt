/*
 * Overlay shapes; NONE is the default used by OverlayData.
 */
package com.fendelio.s.eltelio.bans.repository.model

enum class OverlayDataType {

    NONE,

    POLYLINE,

    POLYGON

}
