// Stand-in for the channel library's pool of waiting receivers; the project only creates it.
package common;

public class WaiterPool {
    /** Nothing takes from the pool, so the size is not kept. */
    public WaiterPool(int size) {
    }
}
