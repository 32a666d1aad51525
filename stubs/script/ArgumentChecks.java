// Stand-in for the script interpreter's argument-count check.
package script;

import java.util.List;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void requireCount(String operation, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(operation + " takes " + count + " argument(s), got " + args.size());
        }
    }
}
