// Stand-in for the array library's pool of small buffers; the project only creates it.
package common;

public class SmallPool {
    /** Nothing takes from the pool, so the size is not kept. */
    public SmallPool(int size) {
    }
}
