/*
 * Serializable ADR entry: nullable text, empty by default, plus a boolean value.
 */
package com.fendelio.s.eltelio.bans.model

import java.io.Serializable

data class Adr(val text: String? = "", val value: Boolean) : Serializable
