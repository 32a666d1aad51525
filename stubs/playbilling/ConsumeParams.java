// Stand-in for Play Billing's consume/acknowledge parameters.
package playbilling;

public class ConsumeParams {
    public String token;
}
