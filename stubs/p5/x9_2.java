// Stand-in for the holder of a Play services measurement flags group; callers may replace x.
package p5;

import java.util.function.Supplier;

public final class x9_2 {
    public static Supplier<aa_2> x = aa_2::new;
}
