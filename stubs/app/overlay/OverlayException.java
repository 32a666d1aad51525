// Stand-in for the ad SDK's overlay failure.
package app.overlay;

public class OverlayException extends Exception {
    public OverlayException(String message) {
        super(message);
    }
}
