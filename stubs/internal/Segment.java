// Stand-in for the coroutines library's list segment with a sequential id.
package internal;

public abstract class Segment extends LinkedListNode {
    public final long id;
    private volatile Segment prev;

    public Segment(long id, Segment prev) {
        this.id = id;
        this.prev = prev;
    }

    /** The owner's segment decides when it counts as removed. */
    public abstract boolean isRemoved();

    /**
     * Links the nearest live segment before this one to the nearest live one after it. The tail
     * stays linked, so that the list keeps its end.
     */
    public void remove() {
        Segment next = nextSegment(this);
        if (next == null) {
            return;
        }
        while (next.isRemoved() && nextSegment(next) != null) {
            next = nextSegment(next);
        }
        Segment before = prev;
        while (before != null && before.isRemoved()) {
            before = before.prev;
        }
        next.prev = before;
        if (before != null) {
            NEXT.set(before, next);
        }
    }

    private static Segment nextSegment(Segment segment) {
        Object next = NEXT.get(segment);
        return next instanceof Segment ? (Segment) next : null;
    }
}
