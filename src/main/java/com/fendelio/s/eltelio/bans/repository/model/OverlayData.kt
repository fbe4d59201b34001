/*
 * One overlay entry: id, shape type defaulting to NONE, and an optional path.
 */
package com.fendelio.s.eltelio.bans.repository.model

class OverlayData(

        var id: Long = 0,

        var type: OverlayDataType? = OverlayDataType.NONE,

        var path: String? = null
)
