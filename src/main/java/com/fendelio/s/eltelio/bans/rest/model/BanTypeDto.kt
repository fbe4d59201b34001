/*
 * Ban categories that a ban update's type field can hold.
 */
package com.fendelio.s.eltelio.bans.rest.model

enum class BanTypeDto {
  RANGE,
  HOLIDAY,
  ECOLOGICAL,
  CITY,
  NONE
}
