// Stand-in for the ad SDK's work posted to the main thread (kind 1, the only one used: set the overlay window's background).
package billing;

import android.graphics.drawable.Drawable;

import app.overlay.BlurBackgroundTask;

public final class PostedAction implements Runnable {
    private final Object owner;
    private final Object value;

    public PostedAction(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        ((BlurBackgroundTask) owner).owner.activity.getWindow().setBackgroundDrawable((Drawable) value);
    }
}
