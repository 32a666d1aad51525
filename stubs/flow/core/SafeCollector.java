// Stand-in for the flow library's safe collector; it keeps the context in which collection started.
package flow.core;

import continuation.CoroutineContext;

public class SafeCollector<T> {
    public final CoroutineContext collectContext;

    public SafeCollector(CoroutineContext collectContext) {
        this.collectContext = collectContext;
    }
}
