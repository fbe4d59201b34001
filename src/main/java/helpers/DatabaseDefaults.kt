package helpers

import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper

/**
 * How the bans database is opened: the bundled file is plain SQLite, so it is opened with Android's
 * own SQLite and no key.
 */
object DatabaseDefaults {
    val openHelperCreator = DatabaseConfig.OpenHelperCreator { definition -> FlowSQLiteOpenHelper(definition) }
}
