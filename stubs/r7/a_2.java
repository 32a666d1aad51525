// Stand-in for Crashlytics' analytics event logger.
package r7;

import android.os.Bundle;

public interface a_2 {
    void c(Bundle params);
}
