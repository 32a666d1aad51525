// Stand-in for the holder of a Play services measurement flags group; callers may replace x.
package p5;

import java.util.function.Supplier;

public final class nb {
    public static Supplier<lb> x = lb::new;
}
