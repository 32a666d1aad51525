// Stand-in for the ad SDK's measurement state values.
package measurement;

public enum StateValue {
    UNINITIALIZED('0');

    public final char code;

    StateValue(char code) {
        this.code = code;
    }
}
