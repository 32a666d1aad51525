// Stand-in for the ad SDK's payload.
package internal;

public class Payload {
}
