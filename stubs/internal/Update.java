// Stand-in for the ad SDK's update.
package internal;

public class Update {
}
