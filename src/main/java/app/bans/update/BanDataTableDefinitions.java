/*
 * Supplies a column definition for BanData tables: appendDefinition adds one quoted "type" column
 * typed TEXT to the inherited definition and name lists, keeping them index-aligned.
 */
package app.bans.update;

import com.fendelio.s.eltelio.bans.repository.model.BanData;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import java.util.ArrayList;

import sqlbuilder.QueryBuilder;
import sqldefinition.ColumnDefinitionBase;

public class BanDataTableDefinitions {

	public static class TypeColumnDefinition extends ColumnDefinitionBase<BanData> {
		public TypeColumnDefinition(Class<BanData> cls) {
			super(cls);
		}

		// Registers a TEXT column named "type"
		@Override
		public void appendDefinition() {
			SQLiteType type = SQLiteType.TEXT;
			// Both lists are created together when absent, and each call adds a definition and its
			// name at the same index, so calling it twice adds a second "type" entry.
			if (this.columnDefinitions == null) {
				this.columnDefinitions = new ArrayList<>();
				this.columnNames = new ArrayList<>();
			}
			QueryBuilder builder = new QueryBuilder<>();
			String column = QueryBuilder.quote("type");
			builder.query.append((Object) column);
			builder.appendSpace();
			builder.query.append((Object) "TEXT");
			this.columnDefinitions.add(builder);
			this.columnNames.add("type");
		}
	}
}
