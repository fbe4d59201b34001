/*
 * Adapts a Property with Integer values to a primitive setInt that subclasses implement; set and
 * setBoxed both unbox the value and forward it there.
 */
package property;

public abstract class IntProperty<T> extends Property<T, Integer> {

    // ----------------------------------------------------------------------------------
    // CONSTRUCTORS
    // ----------------------------------------------------------------------------------

    public IntProperty(final String name) {
        super(Integer.class, name);
    }

    // ----------------------------------------------------------------------------------
    // ACCESS
    // ----------------------------------------------------------------------------------

    @Override
    public void set(T object, Integer value) {
        // A null value throws NullPointerException at intValue.
        setInt(object, value.intValue());
    }

    /**
     * Final, so it always reaches setInt even when a subclass overrides set.
     */
    public final void setBoxed(T object, Integer value) {
        setInt(object, value.intValue());
    }

    public abstract void setInt(T object, int value);
}
