// Stand-in for AndroidX DrawerLayout: content with a start drawer that opens over it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerClosed(View drawerView);

        void onDrawerOpened(View drawerView);

        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerStateChanged(int newState);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = drawerView();
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /** The drawer is not being dragged or animated. */
    public static final int STATE_IDLE = 0;

    /** Opens the drawer; this layout has a start drawer only. */
    public void openDrawer(int gravity) {
        // The gravity argument is ignored, and with no start drawer nothing happens; AndroidX's
        // DrawerLayout opens the drawer matching the gravity and throws IllegalArgumentException
        // when none matches.
        setDrawerOpen(true);
    }

    public void closeDrawers() {
        setDrawerOpen(false);
    }

    private View drawerView() {
        for (int i = 0; i < getChildCount(); i++) {
            int gravity = ((LayoutParams) getChildAt(i).getLayoutParams()).gravity;
            if (gravity == Gravity.START || gravity == Gravity.LEFT) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setDrawerOpen(boolean open) {
        View drawer = drawerView();
        if (drawer == null || (drawer.getVisibility() == VISIBLE) == open) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerStateChanged(STATE_IDLE);
            listener.onDrawerSlide(drawer, open ? 1f : 0f);
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
        }
    }
}
