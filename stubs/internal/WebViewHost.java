// Stand-in for the ad SDK's interface of its ad web view.
package internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public interface WebViewHost {
    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    Context getViewContext();

    View getView();

    void setDetachedForOverlay(boolean detached);

    void notifyLoaded();
}
