// Stand-in for the Ads sink of messages to native JavaScript.
package ads;

import java.util.Map;

public interface NativeJsMessageSink {
    void sendMessageToNativeJs(String name, Map args);
}
