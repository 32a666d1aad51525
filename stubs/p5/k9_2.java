// Stand-in for the holder of a Play services measurement flags group; callers may replace x.
package p5;

import java.util.function.Supplier;

public final class k9_2 {
    public static Supplier<o9_2> x = o9_2::new;
}
