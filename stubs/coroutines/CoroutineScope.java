// Stand-in for the coroutines library's scope, which supplies the parent context of launches.
package coroutines;

import continuation.CoroutineContext;

public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
