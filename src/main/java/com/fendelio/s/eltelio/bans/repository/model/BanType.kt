/*
 * Kinds of ban; BanData uses NONE as its default type.
 */
package com.fendelio.s.eltelio.bans.repository.model

enum class BanType {

    RANGE,

    HOLIDAY,

    ECOLOGICAL,

    CITY,

    NONE
}
