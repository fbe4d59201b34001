/*
 * Property subclass that adds only a second type parameter and otherwise behaves as Property<V>.
 */
package app.query;

public class ValueProperty<T, V> extends Property<V> {
    public ValueProperty(Class<?> type, String path) {
        super(type, path);
    }

}
