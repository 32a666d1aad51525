// Stand-in for the ad SDK's controller of a full-screen overlay.
package app.overlay;

import android.app.Activity;

import internal.WebViewHost;

public class OverlayController {
    public OverlayInfo overlayInfo;
    public Activity activity;
    /** Why the overlay closed; 2 = its close button. */
    public int closeSource;
    public WebViewHost webView;
}
