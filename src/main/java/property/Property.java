/*
 * Base for named accessors: get is abstract, and set throws unless a subclass overrides it.
 */
package property;

public abstract class Property<T, V> {

    public final String name;

    public Property(final Class<V> propertyType, final String name) {
        this.name = name;
    }

    public void set(T object, V value) {
        throw new UnsupportedOperationException("Property " + name + " is read-only");
    }

    public abstract V get(T object);
}
