package images;

import com.fenrivan.prepmathstrivia.R;

/**
 * The main menu's wheel and category images, indexed by the wheel number; there is one category.
 */
public final class WheelImages {
    public static final int[] WHEEL_IMAGES = {R.drawable.wheel0};
    public static final int[] CATEGORY_IMAGES = {R.drawable.category0};
}
