// Stand-in for the holder of a Play services measurement flags group; callers may replace x.
package p5;

import java.util.function.Supplier;

public final class ac {
    public static Supplier<dc> x = dc::new;
}
