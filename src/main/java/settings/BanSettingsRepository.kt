package settings

import android.content.Context

/**
 * Where a screen reads the app's remote settings: the context and the source that holds them
 * (the user manager, whose settings preferences carry e.g. min_app_version).
 */
class BanSettingsRepository(val context: Context, val source: Any)
