// Stand-in for protobuf's InvalidProtocolBufferException.
package g5;

import java.io.IOException;

public final class uf2 extends IOException {
    public uf2(String message) {
        super(message);
    }
}
