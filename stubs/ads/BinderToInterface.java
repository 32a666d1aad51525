// Stand-in for the Ads client's binder-to-interface function.
package ads;

public interface BinderToInterface {
    Object asInterface(Object binder);
}
