// Stand-in for the consent SDK's consent information, guarded by its lock.
package consent;

public class ConsentInfo {
    public final Object lock = new Object();
}
