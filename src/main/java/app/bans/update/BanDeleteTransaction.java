/*
 * Deletes the rows of a given table class whose property value is in a given list, as a DBFlow
 * transaction run against the database passed to execute. The constructor only stores the
 * repository, table class, property and values. Nothing is read until execute, which checks them
 * and issues one DELETE statement with an IN condition.
 */
package app.bans.update;

import com.fendelio.s.eltelio.bans.repository.BanRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import app.query.Property;
import app.criteria.Criteria;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

public final class BanDeleteTransaction implements ITransaction {
	public final BanRepository repository;
	public final Class c;
	public final Property property;
	public final List values;

	@Override
	public final void execute(DatabaseWrapper database) {
		BanRepository banRepository = this.repository;
		Class cls = this.c;
		Property property = this.property;
		List list = this.values;
		Intrinsics.checkNotNullParameter(banRepository, "this$0");
		Intrinsics.checkNotNullParameter(cls, "$c");
		Intrinsics.checkNotNullParameter(property, "$property");
		Intrinsics.checkNotNullParameter(list, "$values");
		// Dereferencing the provider makes a null sqLiteProvider fail with NullPointerException
		// before any SQL is built.
		banRepository.sqLiteProvider.getClass();
		new Where(new From(new Delete(), cls), new SQLOperator[]{new Criteria.InValues(property.newCriterion(), list, true, null)}).execute(database);
	}

	public BanDeleteTransaction(BanRepository banRepository, Class cls, Property property, List list) {
		this.repository = banRepository;
		this.c = cls;
		this.property = property;
		this.values = list;
	}
}
