/*
 * When the fade-out animation ends, it loads the category image for activity.wheelIndex into
 * categoryBackground and fades it back to full opacity over 1000 ms. The start, cancel and repeat
 * callbacks do nothing.
 */
package billing;

import android.animation.Animator;

import com.fenrivan.prepmathstrivia.MainActivity;

import images.WheelImages;

public final class ImageFadeInListener implements Animator.AnimatorListener {
    public final MainActivity activity;

    @Override
    public final void onAnimationEnd(Animator it) {
        // wheelIndex is read when the animation ends, not when the listener is built, and it must
        // be a valid index into CATEGORY_IMAGES.
        activity.categoryBackground.setImageResource(WheelImages.CATEGORY_IMAGES[activity.wheelIndex]);
        activity.categoryBackground.animate().alpha(1.0F).setDuration(1000);
    }

    @Override
    public final void onAnimationCancel(Animator it) {

    }

    @Override
    public final void onAnimationRepeat(Animator it) {

    }

    @Override
    public final void onAnimationStart(Animator it) {

    }

    public ImageFadeInListener(MainActivity activity) {
        this.activity = activity;

    }
}
