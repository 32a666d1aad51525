// Stand-in for an Ads value handed from fd to i80.
package g5;

public class jd {
}
