// Stand-in for the collections library's immutable list.
package immutable;

import java.util.AbstractList;
import java.util.Arrays;

public final class ReadOnlyList extends AbstractList {
    private final Object[] elements;

    private ReadOnlyList(Object[] elements) {
        this.elements = elements;
    }

    public static ReadOnlyList fromArray(Object[] array, int length) {
        return new ReadOnlyList(Arrays.copyOf(array, length));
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
