// Stand-in for the ad SDK's lookup of a state value by its code.
package measurement;

public final class StateCodes {
    public static StateValue fromCode(char code) {
        for (StateValue value : StateValue.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return StateValue.UNINITIALIZED;
    }
}
