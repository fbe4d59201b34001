/*
 * Shape kinds that an overlay's path can describe.
 */
package com.fendelio.s.eltelio.bans.rest.model

enum class OverlayTypeDto {
  POLYLINE,
  POLYGON
}
