/*
 * Holds an array of ValueSink subclasses with index and size fields.
 */
package flow.core;

public abstract class SegmentBase<S extends ValueSink<?>> {
    public S[] segments;
    public int index;
    public int size;
}
