// Stand-in for the JSON library's factory of new instances.
package factory;

public interface ObjectFactory {
    /** A new instance on each call. */
    Object construct();
}
