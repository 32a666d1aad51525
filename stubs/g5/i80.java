// Stand-in for an Ads receiver of a jd, implemented by callers.
package g5;

public interface i80 {
    void b(jd value);
}
