/*
 * Supplies one shared instance of the Marker annotation type, for code that needs an annotation
 * object at runtime without reading one from a declaration.
 */
package app.network;

import java.lang.annotation.Annotation;

import util.StringUtils;

// Runtime instance of the Marker annotation; equal to any other Marker instance.
public final class MarkerAnnotation implements Marker {
    public static final Marker INSTANCE = new MarkerAnnotation();

    @Override
    public Class<? extends Annotation> annotationType() {
        return Marker.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker;
    }

    @Override
    public int hashCode() {
        // Constant, because equals treats every Marker as equal.
        return 0;
    }

    @Override
    public String toString() {
        return StringUtils.builderOf("@").append(Marker.class.getName()).append("()").toString();
    }
}
