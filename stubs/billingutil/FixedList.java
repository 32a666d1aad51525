// Stand-in for Play Billing's immutable list copy.
package billingutil;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Copies a collection into a read-only list; null elements are kept.
 */
public final class FixedList extends AbstractList {
    private final Object[] elements;

    private FixedList(Object[] elements) {
        this.elements = elements;
    }

    public static FixedList copyOf(Collection<?> collection) {
        return new FixedList(collection.toArray());
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
