// Stand-in for AndroidX's ActivityResult: the result code and data an activity returned.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {
    public final int w;
    public final Intent x;

    public a_2(int resultCode, Intent data) {
        this.w = resultCode;
        this.x = data;
    }
}
