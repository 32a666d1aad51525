// Stand-in for the ad SDK's cache of bitmaps by key.
package runtime;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class BitmapCache {
    public final Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<>());
}
