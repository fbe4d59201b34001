package database;

import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfoTranslation_Table;
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfo_Table;
import com.fendelio.s.eltelio.bans.repository.model.BanAdditionalInfo_Table;
import com.fendelio.s.eltelio.bans.repository.model.BanData_Table;
import com.fendelio.s.eltelio.bans.repository.model.BanOverlay_Table;
import com.fendelio.s.eltelio.bans.repository.model.OverlayData_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The bans database: file "BansDatabase.db" with its six tables. VERSION is the schema version the
 * start-up check asks for (at least 8) and the bundled asset's PRAGMA user_version.
 */
public final class BansDatabase extends DatabaseDefinition {
    public static final String NAME = "BansDatabase";
    public static final int VERSION = 8;

    public BansDatabase(DatabaseHolder holder) {
        addModelAdapter(new BanData_Table(holder, this));
        addModelAdapter(new AdditionalInfo_Table(this));
        addModelAdapter(new AdditionalInfoTranslation_Table(this));
        addModelAdapter(new BanAdditionalInfo_Table(this));
        addModelAdapter(new OverlayData_Table(this));
        addModelAdapter(new BanOverlay_Table(this));
    }

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }
}
