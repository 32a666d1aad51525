/*
 * Unrelated static helpers: segment marker symbols and pools, and a lock-free walk that finds or
 * appends segments in a linked list through the LinkedListNode.NEXT updater. There is also an
 * attribute id table, plus numeric routines for packet headers, frame durations, interpolation and
 * distance. packetHeaders builds its entries with samplesToNanos and longToBytes.
 */
package flow.core;

import com.fenrivan.prepmathstrivia.R;

import common.Symbol;
import common.WaiterPool;

import functions.Function2;

import internal.LinkedListNode;
import internal.Segment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import script.Pool;

public class FlowUtils {
    public static final Symbol NULL_SEGMENT = new Symbol("NULL", 1);
    public static final Symbol CLOSED_SEGMENT = new Symbol("CLOSED", 1);
    public static final WaiterPool WAITER_POOL = new WaiterPool(1);
    public static final Pool pool = new Pool();

    public static final Object findSegment(Segment start, long id,
                                           Function2 createNew) {
        // Advances until a segment has an id of at least id and is not removed, so the result can
        // have a larger id. A CLOSED_SEGMENT link ends the walk and is returned in place of a
        // segment.
        while (start.id < id || start.isRemoved()) {
            AtomicReferenceFieldUpdater nextUpdater = LinkedListNode.NEXT;
            Object current = nextUpdater.get(start);
            if (current == CLOSED_SEGMENT) {
                return CLOSED_SEGMENT;
            }
            Segment next = (Segment) current;
            if (next == null) {
                // A new segment with id start.id + 1 is published by compareAndSet. If another
                // thread links one first, the new one is dropped and the link is reread.
                Segment newTail = (Segment) createNew.invoke(start.id + 1L, start);
                boolean insertedNewSegment;
                do {
                    if (nextUpdater.compareAndSet(start, null, newTail)) {
                        insertedNewSegment = true;
                        break;
                    }
                    Object n = nextUpdater.get(start);
                    if (n != null) {
                        insertedNewSegment = false;
                        break;
                    }
                } while (true);
                if (!insertedNewSegment)
                    continue;
                // start.remove() runs here because start now has a successor.
                if (start.isRemoved())
                    start.remove();
                next = newTail;
            }
            start = next;
        }
        return start;
    }

    public static final int[] RECYCLER_ATTRS =
            new int[]{android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability,
                    R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
                    R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
                    R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout,
                    R.attr.spanCount, R.attr.stackFromEnd};

    public static List packetHeaders(byte[] data) {
        // Reads a 16-bit little-endian count from bytes 10 and 11, so data needs at least 12
        // bytes.
        long preSkip = ((data[11] & 0xFF) << 8) |
                (data[10] & 0xFF);

        ArrayList list = new ArrayList<>(3);
        list.add(data);
        list.add(longToBytes(samplesToNanos(preSkip)));
        // 3840 samples at 48,000 per second is 80,000,000 ns.
        list.add(longToBytes(samplesToNanos(3840L)));
        return list;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float lerp(float a, float b, float t) {
        // Example: lerp(2, 6, 0.25) = 1.5 + 1.5 = 3. A t outside 0..1 extrapolates.
        return a * (1 - t) + b * t;
    }

    // Packet duration in microseconds from its TOC byte and frame count byte.
    public static long durationOf(byte tocByte, byte firstFrameByte) {
        int toc = tocByte & 0xFF;
        int frameCount;
        switch (toc & 0x3) {
            case 0: // 1 frame
                frameCount = 1;
                break;
            case 1: // 2 frames
            case 2: // 2 frames
                frameCount = 2;
                break;
            default: // n frames
                // Only this case reads the count, taking it from the low six bits of the second
                // byte.
                frameCount = firstFrameByte & 0x3F;
                break;
        }

        // Example: TOC 0x08 gives config 1 and one frame, and 10000 << 1 = 20000 microseconds.
        int config = toc >> 3;
        int frameDurationAsDuration;
        if (config < 12) {
            frameDurationAsDuration = (config & 0x3) == 3 ? 60000 : (10000 << (config & 0x3)); // 10ms, 20ms, 40ms, 60ms
        } else if (config < 16) {
            frameDurationAsDuration = (10000 << (config & 0x1)); // 10ms, 20ms
        } else {
            frameDurationAsDuration = (2500 << (config & 0x3)); // 2.5ms, 5ms, 10ms, 20ms
        }
        return frameDurationAsDuration * (long) frameCount;
    }

    public static long samplesToNanos(long samples) {
        return (samples * 1000000000L) / 48000L;
    }

    public static byte[] longToBytes(long x) {
        // Uses the platform's byte order, so the bytes differ between machines of different
        // endianness.
        return ByteBuffer.allocate(Long.BYTES).order(ByteOrder.nativeOrder()).putLong(x).array();
    }
}
