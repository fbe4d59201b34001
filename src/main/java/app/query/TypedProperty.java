/*
 * Property whose criteria carry a type converter. On each call, newCriterion asks the lookup for
 * the converter of the property's type and passes it along with the useConverter flag, which
 * starts as the isEnum argument. The inherited equalTo, isNullValue and inValues therefore use it
 * too.
 */
package app.query;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import app.criteria.Criteria;
import app.criteria.QueryPath;

public class TypedProperty<T, V> extends Property<V> {

    public interface TypeConverterLookup {
        TypeConverter getTypeConverter(Class<?> type);
    }

    public final TypeConverterLookup typeConverters;
    public boolean useConverter;

    public TypedProperty(Class<?> type, String path, boolean isEnum, TypeConverterLookup converters) {
        super(type, path);
        this.useConverter = isEnum;
        this.typeConverters = converters;
    }

    @Override
    public Criteria<V> newCriterion() {
        QueryPath path = this.path;
        TypeConverter converter = typeConverters.getTypeConverter(type);
        boolean useConverter = this.useConverter;
        return new Criteria<V>(path, converter, useConverter);
    }
}
