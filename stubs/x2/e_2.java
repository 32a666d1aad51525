// Stand-in for the data transport's Transformer.
package x2;

public interface e_2 {
    Object apply(Object input);
}
