// Stand-in for the array library's pool of large buffers; the project only creates it.
package common;

public class LargePool {
    /** Nothing takes from the pool, so the size is not kept. */
    public LargePool(int size) {
    }
}
