// Stand-in for Play Billing's shaded immutable map.
package billingutil;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class RegularImmutableMap extends AbstractMap<Object, Object> {
    private final Set<Map.Entry<Object, Object>> entries;

    private RegularImmutableMap(Map<Object, Object> map) {
        this.entries = Collections.unmodifiableMap(map).entrySet();
    }

    // An unmodifiable map of the first n pairs, key at 2i and value at 2i + 1, in that order.
    public static RegularImmutableMap create(int n, Object[] keysAndValues, Object builder) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < n; i++) {
            map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return new RegularImmutableMap(map);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return entries;
    }
}
