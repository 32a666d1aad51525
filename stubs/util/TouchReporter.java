// Stand-in for the ad SDK's recorder of touches on an ad.
package util;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class TouchReporter {
    public String postId;
    public String instrument;
    public String analyticsEvent;
    public final List<MotionEvent> touches = new ArrayList<>();

    public TouchReporter(Context context) {
    }

    /** Keeps a copy, since the caller recycles the event it passes. */
    public void record(MotionEvent event) {
        touches.add(MotionEvent.obtain(event));
    }
}
