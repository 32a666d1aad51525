// Stand-in for an Ads callback that takes a jd.
package g5;

public interface fd {
    void b(jd value);
}
