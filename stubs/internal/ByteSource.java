// Stand-in for the ad SDK's source of bytes.
package internal;

import java.io.InputStream;

public interface ByteSource {
    InputStream openStream();
}
