// Stand-in for the coroutines library's marker values of suspending calls.
package intrinsics;

public enum CoroutineSingletons {
    /** Returned by a suspending call whose result comes later through its continuation. */
    COROUTINE_SUSPENDED
}
