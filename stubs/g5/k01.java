// Stand-in for an Ads component whose sink z receives a message.
package g5;

public class k01 {
    public final Sink z;

    public k01(Sink z) {
        this.z = z;
    }

    // Receiver of the message, implemented by callers.
    public interface Sink {
        void b(String message);
    }
}
