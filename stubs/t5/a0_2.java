// Stand-in for Play services measurement's registry of defined flags.
package t5;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class a0_2 {
    public static final List<Class<?>> a = Collections.unmodifiableList(Arrays.asList(
            p5.k9_2.class, p5.nb.class, p5.ac.class, p5.x9_2.class));
}
