// Stand-in for the ad SDK's handle of a client bound to its remote service.
package client;

public class ClientHandle {
}
