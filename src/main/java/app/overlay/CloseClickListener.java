/*
 * Click handler that records a close source on the owning overlay controller and then finishes the
 * controller's activity.
 */
package app.overlay;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final OverlayController owner;

    public CloseClickListener(OverlayController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.closeSource = 2;
        this.owner.activity.finish();
    }
}
