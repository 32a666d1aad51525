// Stand-in for the array library's pool of medium buffers; the project only creates it.
package pooling;

public class MediumPool {
    /** Nothing takes from the pool, so the size is not kept. */
    public MediumPool(int size) {
    }
}
