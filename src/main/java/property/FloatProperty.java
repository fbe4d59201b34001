/*
 * Adapts a Property with Float values to a primitive setFloat that subclasses implement.
 */
package property;

public abstract class FloatProperty<T> extends Property<T, Float> {

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setFloat(T object, float value);

    @SuppressWarnings({"UnusedDeclaration", "unchecked"})
    @Override
    public void set(T object, Float value) {
        // Unboxes the value, so a null value throws NullPointerException.
        setFloat(object, value);
    }
}
