/*
 * RelativeLayout that feeds touch events to a TouchReporter configured with post ID, instrument
 * and analytics event, without consuming them.
 */
package app.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import util.TouchReporter;

public final class TouchInterceptLayout extends RelativeLayout {

    public final TouchReporter controller;
    public boolean blocked;

    public TouchInterceptLayout(Context context, String postId, String instrument, String analyticsEvent) {
        super(context);
        this.controller = new TouchReporter(context);
        this.controller.postId = postId;
        this.controller.instrument = instrument;
        this.controller.analyticsEvent = analyticsEvent;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Setting blocked only stops recording; events still flow to the children.
        if (!blocked) {
            this.controller.record(event);
        }
        // Returning false means the layout never takes over a gesture.
        return false;
    }
}
