package app.bans.update;

import com.fendelio.s.eltelio.bans.repository.BanRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import sqlite.SqlDatabase;
import app.query.Property;
import sqlquery.Criteria;
import sqlquery.DeleteStatement;
import sqlquery.FromClause;
import sqlquery.SqlCondition;
import sqlquery.WhereClause;
import transaction.Transaction;

/**
 * Deletes rows of table class c whose property value is among values, built as one DELETE with an
 * IN condition.
 */
public final class BanDeleteTransaction implements Transaction {
	public final BanRepository repository;
	public final Class c;
	public final Property property;
	public final List values;

	@Override
	public final void execute(SqlDatabase database) {
		BanRepository banRepository = this.repository;
		Class cls = this.c;
		Property property = this.property;
		List list = this.values;
		Intrinsics.checkNotNullParameter(banRepository, "this$0");
		Intrinsics.checkNotNullParameter(cls, "$c");
		Intrinsics.checkNotNullParameter(property, "$property");
		Intrinsics.checkNotNullParameter(list, "$values");
		// Dereferences sqLiteProvider, so a null provider throws before any SQL runs.
		banRepository.sqLiteProvider.getClass();
		database.execSQL(new WhereClause(new FromClause(new DeleteStatement(), cls), new SqlCondition[]{new Criteria.InValues(property.newCriterion(), list, true, null)}).getQuery());
	}

	public BanDeleteTransaction(BanRepository banRepository, Class cls, Property property, List list) {
		this.repository = banRepository;
		this.c = cls;
		this.property = property;
		this.values = list;
	}
}
