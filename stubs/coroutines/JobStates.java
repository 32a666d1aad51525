// Stand-in for the coroutines library's unboxing of a Job's state.
package coroutines;

public final class JobStates {
    private JobStates() {
    }

    /** The coroutines here store the final state without a box, so it is returned as is. */
    public static Object unboxState(Object state) {
        return state;
    }
}
