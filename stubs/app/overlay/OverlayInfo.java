// Stand-in for the ad SDK's description of an overlay.
package app.overlay;

public class OverlayInfo {
    public OverlayOptions options;
}
