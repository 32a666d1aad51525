// Stand-in for the ad SDK's settings of a measurement session.
package measurement;

import java.util.HashSet;
import java.util.Set;

public class SessionSettings {
    private final Set<Integer> enabled = new HashSet<>();

    public SessionSettings(int... enabledSettings) {
        for (int setting : enabledSettings) {
            enabled.add(setting);
        }
    }

    public boolean isEnabled(int setting) {
        return enabled.contains(setting);
    }
}
