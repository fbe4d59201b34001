/*
 * Builds and runs the query that fetches bans in a date window for chosen countries and types.
 * call reads the captured provider and filters, selects BanData rows whose dates overlap the
 * window and whose country and type are in the given lists, and sets the read to run on the
 * repository's scheduler. The row list is then mapped, flattened into a stream of items, and
 * expanded item by item with a loader given the same window. The expanded items are collected back
 * into one list, and that pending list is what call returns.
 */
package com.fendelio.s.eltelio.bans.repository;

import com.facebook.login.d_2;
import com.fendelio.s.eltelio.bans.repository.model.BanData;
import com.fendelio.s.eltelio.bans.repository.model.BanData_Table;
import com.fendelio.s.eltelio.bans.repository.model.BanType;

import core.DatabaseQueries;
import app.core.DateTimeUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDate;

import property.ConvertedProperty;
import property.QueryProperty;

import query.BaseCondition;
import query.Condition;
import query.FromClause;
import query.SelectQuery;
import query.SqlCondition;
import query.WhereClause;

import rx.MultiStream;
import rx.SingleStream;

import rxquery.RxQuery;

import util.CommonUtils;

public final class BanFetchCallable implements Callable {

    public final BanProvider provider;

    public final LocalDate from, to;

    public final List countries, types;

    public BanFetchCallable(BanProvider provider, LocalDate from, LocalDate to, List countries, List types) {
        this.provider = provider;
        this.from = from;
        this.to = to;
        this.countries = countries;
        this.types = types;
    }

    @Override
    public final Object call() {
        BanProvider provider = this.provider;
        LocalDate from = this.from;
        LocalDate to = this.to;
        List countries = this.countries;
        List types = this.types;
        // Each captured value is checked by name before any query is built.
        CommonUtils.checkNotNullParameter(provider, "this$0");
        CommonUtils.checkNotNullParameter(from, "$from");
        CommonUtils.checkNotNullParameter(to, "$to");
        CommonUtils.checkNotNullParameter(countries, "$countries");
        CommonUtils.checkNotNullParameter(types, "$types");
        BanRepository banRepository = provider.banRepository;
        Objects.requireNonNull(banRepository);
        DatabaseQueries queries = banRepository.queries;
        QueryProperty[] properties = new QueryProperty[0];
        Objects.requireNonNull(queries);
        SelectQuery select = new SelectQuery(properties);
        FromClause fromClause = new FromClause<>(select, BanData.class);
        SqlCondition[] conditions = new SqlCondition[0];
        WhereClause where = new WhereClause<>(fromClause, conditions);

        // dateStart <= to AND dateEnd >= from AND countryCode IN countries AND type IN types
        ConvertedProperty<Long, Date> dateStart = BanData_Table.dateStart;
        // Together the two date conditions keep every ban whose span overlaps the window: a ban
        // running from the 5th to the 10th, asked for the 8th to the 20th, passes because 5 <= 20
        // and 10 >= 8, while a ban ending on the 7th fails the second test.
        Date toDate = DateTimeUtils.toDate(to);
        BaseCondition startCondition = dateStart.op();
        startCondition.operation = "<=";
        startCondition.value = toDate;
        startCondition.isValueSet = true;
        where.conditionGroup.add("OR", startCondition);
        ConvertedProperty<Long, Date> dateEnd = BanData_Table.dateEnd;
        Date fromDate = DateTimeUtils.toDate(from);
        BaseCondition endCondition = dateEnd.op();
        endCondition.operation = ">=";
        endCondition.value = fromDate;
        endCondition.isValueSet = true;
        where.conditionGroup.add("AND", endCondition);
        // Only bans whose country code appears in countries pass, and the same rule holds for
        // types below.
        Condition.In<String> countryCondition = BanData_Table.countryCode.in(countries);
        where.conditionGroup.add("AND", countryCondition);
        Condition.In<BanType> typeCondition = BanData_Table.type.in(types);
        where.conditionGroup.add("AND", typeCondition);

        // The database read is set to run on the repository's scheduler.
        SingleStream bans = new RxQuery<>(where).queryList().subscribeOn(banRepository.scheduler);
        BanRepository$getBans$1 mapper = new BanRepository$getBans$1(banRepository);
        SingleStream mappedBans = bans.map(new d_2(mapper, 9));
        BanRepository$getBans$2 flattener = BanRepository$getBans$2.INSTANCE;
        MultiStream banStream = mappedBans.flattenToStream(new d_2(flattener, 10));
        // The detail loader receives the same from and to, so each ban is expanded with the window
        // its row was selected by.
        BanRepository$getBans$3 detailsLoader = new BanRepository$getBans$3(banRepository, from, to);
        // toList gathers the expanded items back into one list for the caller.
        return banStream.flatMapEach(new d_2(detailsLoader, 11)).toList();
    }
}
