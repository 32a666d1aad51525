// Stand-in for Play services' RemoteCall: one call against a connected client.
package apicall;

public interface ClientCall {
    void accept(Object client, Object completion);
}
