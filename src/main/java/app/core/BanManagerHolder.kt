/*
 * Holds a Context and a BansUpdateManagerStorage as two public read-only properties.
 */
package app.core

import android.content.Context
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage

class BanManagerHolder(val context: Context, val updateStorage: BansUpdateManagerStorage)
