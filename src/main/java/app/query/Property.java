/*
 * Represents a typed, named column path used to build query criteria. Each builder method starts
 * from newCriterion, which wraps the path in a Criteria, and then fills in operator and value. A
 * subclass that overrides newCriterion, as TypedProperty does, therefore changes every criterion
 * built here. The name and string form both come from the QueryPath.
 */
package app.query;

import java.util.Collection;

import app.criteria.Criteria;
import app.criteria.Named;
import app.criteria.QueryPath;
import app.expression.Expression;

public class Property<T> implements Criterion<Property<T>>, Named, Expression {

    /**
     * Wildcard property with path "*" and no type.
     */
    public static final Property<String> ALL = new Property<String>(null, QueryPath.of("*").build());

    static {
        QueryPath.of("?").build();
    }

    public QueryPath path;
    public final Class<?> type;

    public Property(Class<?> type, String path) {
        this.type = type;
        // A null path leaves the field null, and getPath then returns null.
        if (path != null) {
            this.path = new QueryPath.Builder(path).build();
        }
    }

    public Property(Class<?> type, QueryPath path) {
        this.type = type;
        this.path = path;
    }

    public Criteria<T> newCriterion() {
        QueryPath path = getPath();
        return new Criteria<T>(path);
    }

    public Criteria<T> equalTo(T value) {
        Criteria<T> criterion = newCriterion();
        criterion.operator = "=";
        criterion.value = value;
        criterion.hasValue = true;
        return criterion;
    }


    /**
     * Builds an "=" criterion with a null value; hasValue is still true, so the null counts as a
     * set value.
     */
    public Criteria isNullValue(Named property) {
        Criteria<T> criterion = newCriterion();
        criterion.operator = "=";
        criterion.value = null;
        criterion.hasValue = true;
        return criterion;
    }

    @Override
    public String getName() {
        return getPath().getName();
    }

    @Override
    public String toString() {
        return getPath().render();
    }

    public QueryPath getPath() {
        return path;
    }


    /**
     * The criterion from newCriterion is wrapped with the values collection, true and null.
     */
    public Criteria.InValues<T> inValues(Collection<T> values) {
        Criteria<T> criterion = newCriterion();
        return new Criteria.InValues<>(criterion, values, true, null);
    }
}
