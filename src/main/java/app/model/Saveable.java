/*
 * Declares a single save operation that reports success as a boolean.
 */
package app.model;

public interface Saveable {
    boolean save();
}
