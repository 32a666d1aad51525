// Stand-in for an Ads listener marker.
package g5;

public interface hk1 {
}
