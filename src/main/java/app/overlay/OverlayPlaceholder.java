/*
 * Records where a WebView sat, meaning its layout params, context, parent and index within that
 * parent, then detaches it so it can be rehosted in an overlay.
 */
package app.overlay;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import internal.WebViewHost;

public final class OverlayPlaceholder {

    public final ViewGroup.LayoutParams layoutParams;
    public final Context context;
    public final ViewGroup parentView;
    public final int childIndex;

    public OverlayPlaceholder(WebViewHost webView) throws OverlayException {
        this.layoutParams = webView.getLayoutParams();
        ViewParent parent = webView.getParent();
        this.context = webView.getViewContext();
        // Without a ViewGroup parent the constructor throws, and no view is removed.
        if (parent != null && parent instanceof ViewGroup) {
            this.parentView = (ViewGroup) parent;
            // The index is read before removeView, because indexOfChild returns -1 once the child
            // is gone.
            this.childIndex = this.parentView.indexOfChild(webView.getView());
            this.parentView.removeView(webView.getView());
            webView.setDetachedForOverlay(true);
        } else {
            throw new OverlayException("Could not get the parent of the WebView for an overlay.");
        }
    }
}
