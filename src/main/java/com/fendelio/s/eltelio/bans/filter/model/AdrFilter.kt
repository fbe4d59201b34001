package com.fendelio.s.eltelio.bans.filter.model

/**
 * This is a compile-time constant, inlined wherever it is used.
 */
const val ADR_DEFAULT_VALUE = true
