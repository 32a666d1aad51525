// Stand-in for the ad SDK's factory of byte sources.
package internal;

public interface ByteSourceFactory {
    ByteSource create();
}
