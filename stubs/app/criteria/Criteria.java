// Stand-in for DBFlow's Operator (DBFlow is not served here), under the name app/query gives it: one
// column condition ("`col` op ?" or "`col` IS NULL"), its value bound as a parameter, through the column's
// type converter when it has one.
package app.criteria;

import app.expression.Expression;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Criteria<T> implements Expression, SQLOperator {
    public final QueryPath path;
    public final TypeConverter converter;
    public final boolean useConverter;
    public String operator = "";
    public Object value;
    public boolean hasValue;

    public Criteria(QueryPath path) {
        this(path, null, false);
    }

    public Criteria(QueryPath path, TypeConverter converter, boolean useConverter) {
        this.path = path;
        this.converter = converter;
        this.useConverter = useConverter;
    }

    /** The value as stored in the column. */
    @SuppressWarnings("unchecked")
    Object databaseValue(Object value) {
        if (useConverter && converter != null && value != null) {
            value = converter.getDBValue(value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(path.render());
        Object bound = databaseValue(value);
        if (hasValue && bound == null) {
            query.append("!=".equals(operator) ? " IS NOT NULL" : " IS NULL");
        } else {
            query.append(' ').append(operator).append(" ?");
            args.add(bound);
        }
    }

    /** "`col` IN (?, ...)" or NOT IN; an empty collection matches no row (or every row for NOT IN). */
    public static class InValues<T> extends Criteria<T> {
        private final List<T> values;
        private final boolean in;

        public InValues(Criteria<T> criteria, Collection<T> values, boolean in, Object unused) {
            super(criteria.path, criteria.converter, criteria.useConverter);
            this.values = new ArrayList<>(values);
            this.in = in;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<Object> args) {
            query.append(path.render()).append(in ? " IN (" : " NOT IN (");
            for (int i = 0; i < values.size(); i++) {
                query.append(i == 0 ? "?" : ",?");
                args.add(databaseValue(values.get(i)));
            }
            query.append(')');
        }
    }
}
