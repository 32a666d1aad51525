// Stand-in for the coroutines library's node of a lock-free forward-linked list.
package internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LinkedListNode {
    /** The next node, or a marker object such as a closed-list symbol. */
    volatile Object _next;

    public static final AtomicReferenceFieldUpdater<LinkedListNode, Object> NEXT =
            AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_next");
}
