// Stand-in for the language runtime's intrinsic checks.
package checks;

import java.util.Objects;

/**
 * Equality and null checks; unlike Kotlin's, the null message names only the parameter, not the
 * method.
 */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
