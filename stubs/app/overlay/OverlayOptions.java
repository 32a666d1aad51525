// Stand-in for the ad SDK's display options of an overlay.
package app.overlay;

public class OverlayOptions {
    public String backgroundBitmapKey;
    public boolean blurEnabled;
    public float blurRadius;
}
