// Stand-in for Play Billing's client configuration handed to a new billing client.
package setup;

public class ClientHelper {
}
