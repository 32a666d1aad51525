// Stand-in for the ad SDK's byte source over an array.
package internal;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArraySource implements ByteSource {
    private final byte[] bytes;

    public ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public InputStream openStream() {
        return new ByteArrayInputStream(bytes);
    }
}
