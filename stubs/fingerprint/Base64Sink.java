// Stand-in for the Ads Base64 sink: bytes written to stream come out of toString as Base64 text.
package fingerprint;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class Base64Sink {
    private final ByteArrayOutputStream text = new ByteArrayOutputStream();
    public final Base64OutputStream stream;

    public Base64Sink(int base64Flags) {
        stream = new Base64OutputStream(text, base64Flags);
    }

    // Closing stream writes out the last partial group of bytes.
    @Override
    public String toString() {
        try {
            stream.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new String(text.toByteArray(), StandardCharsets.US_ASCII);
    }
}
