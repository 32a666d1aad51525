// Stand-in for the Ads Base64 sink: bytes written to y come out of toString as Base64 text.
package g5;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class h2_2 {
    private final ByteArrayOutputStream text = new ByteArrayOutputStream();
    public final Base64OutputStream y;

    public h2_2(int base64Flags) {
        y = new Base64OutputStream(text, base64Flags);
    }

    // Closing y writes out the last partial group of bytes.
    @Override
    public String toString() {
        try {
            y.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new String(text.toByteArray(), StandardCharsets.US_ASCII);
    }
}
