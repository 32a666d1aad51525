// Stand-in for the Ads sink of messages to native JavaScript.
package g5;

import java.util.Map;

public interface rb0 {
    void b(String name, Map args);
}
