package com.google.android.gms.auth.api.accounttransfer

import android.content.SharedPreferences

/**
 * The app's own preference and clock helper (it sits in this library package under this name):
 * each put writes one value and applies it in the background.
 */
object a_2 {

    /** The current time in epoch milliseconds. */
    @JvmStatic
    fun d(): Long = System.currentTimeMillis()

    @JvmStatic
    fun t(preferences: SharedPreferences, key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    @JvmStatic
    fun t(preferences: SharedPreferences, key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    @JvmStatic
    fun u(preferences: SharedPreferences, key: String, value: String?) = preferences.edit().putString(key, value).apply()

    @JvmStatic
    fun v(preferences: SharedPreferences, key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
