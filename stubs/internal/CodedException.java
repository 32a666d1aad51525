// Stand-in for the ad SDK's failure with an error code.
package internal;

public class CodedException extends Exception {
    public final int code;

    public CodedException(int code) {
        super("Error code " + code);
        this.code = code;
    }
}
