// Stand-in for the Ads client's binder-to-interface function.
package w3;

public interface m_2 {
    Object e_4(Object binder);
}
