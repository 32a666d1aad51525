// Stand-in for the ad SDK's notice.
package internal;

public class Notice {
}
