// Stand-in for Play services' RemoteCall: one call against a connected client.
package o4;

public interface k_2 {
    void f(Object client, Object completion);
}
