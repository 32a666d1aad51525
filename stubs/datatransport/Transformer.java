// Stand-in for the data transport's Transformer.
package datatransport;

public interface Transformer {
    Object apply(Object input);
}
