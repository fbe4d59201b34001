/*
 * Orders values by a chain of comparators, consulting each in list order until one tells the two
 * values apart.
 */
package app.core;

import java.util.Comparator;
import java.util.List;

public class CompositeComparator<T> implements Comparator<T> {
    public final List<Comparator<T>> comparators;

    public CompositeComparator(List<Comparator<T>> list) {
        this.comparators = list;
    }

    @Override // java.util.Comparator
    public int compare(T t, T t2) {
        for (Comparator<T> comparator : this.comparators) {
            int compare = comparator.compare(t, t2);
            // The first non-zero result decides; an empty list or all-equal comparisons yield 0.
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }
}
