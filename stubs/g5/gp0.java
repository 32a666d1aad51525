// Stand-in for an Ads listener action.
package g5;

public interface gp0 {
    void e(Object listener);
}
