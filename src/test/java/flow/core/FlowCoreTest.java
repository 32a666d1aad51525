/*
 * Unit tests for the helpers in flow.core and FlowUtils. They check that a collector rejects
 * emission from another coroutine, that the emit function reference forwards to emit, that
 * ExceptionContext forwards to the context it wraps, and that an abort exception carries no stack
 * trace. They also check how findSegment links, skips and stops on segments, and check the byte
 * and maths helpers against fixed expected values. Coroutines are started through launch, which
 * always supplies the empty context.
 */
package flow.core;

import static flow.core.FlowUtils.*;
import static internal.LinkedListNode.NEXT;
import static org.junit.Assert.*;

import collect.FlowCollector;
import continuation.Continuation;
import continuation.CoroutineContext;
import continuation.EmptyCoroutineContext;
import coroutines.Job;
import functions.Function2;
import internal.Segment;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.*;
import lang.Unit;
import org.junit.Test;
import script.runtime.CoroutineSupport;
import script.runtime.CoroutineSupportTest;

public class FlowCoreTest {
    static final CoroutineContext E = EmptyCoroutineContext.INSTANCE;
    static final EmptyContinuation EC = EmptyContinuation.INSTANCE;

    /**
     * Starts the block through launchFlow with the empty context and returns its Job.
     */
    static Job launch(Function2 block) {
        return CoroutineSupport.launchFlow(() -> E, block);
    }

    @Test
    public void countingCollectorClimbsScopesAndRejectsOthers() {
        // seen[0] gets the outer continuation's context, and seen[1] the inner one reached through
        // runInContext.
        CoroutineContext[] seen = new CoroutineContext[2];
        launch((r, c) -> {
            seen[0] = ((Continuation<?>) c).getContext();
            return CoroutineSupport.runInContext(E, (r2, c2) -> seen[1] = ((Continuation<?>) c2).getContext(), (Continuation) c);
        });
        // The collector is bound to the outer context, and folding the nested inner context yields
        // 1.
        CountingCollector step = new CountingCollector(new SafeCollector<>(seen[0]));
        assertEquals(1, (int) seen[1].fold(0, step));
        // A context from a different launch fails the fold with the other-coroutine message.
        Job other = launch((r, c) -> Unit.INSTANCE);
        assertTrue(assertThrows(IllegalStateException.class, () -> other.fold(0, step)).getMessage()
                .contains("Emission from another coroutine is detected"));
        assertEquals(Integer.MIN_VALUE, (int) new CoroutineSupportTest.Queue().fold(0, step));
    }

    @Test
    public void emitFunctionCallsEmit() {
        List<Object> got = new ArrayList<>();
        // Records the value and the continuation, and returns the marker "r" to prove that invoke
        // passes emit's result through.
        FlowCollector<Object> collector = (v, c) -> { got.add(v); got.add(c); return "r"; };
        assertEquals("r", FlowEmitHolder.EMIT_FUNCTION.invoke(collector, 7, EC));
        assertEquals(List.of(7, EC), got);
        // The first argument must be a FlowCollector, so a String fails the cast.
        assertThrows(ClassCastException.class, () -> EmitFunctionRef.INSTANCE.invoke("x", 7, EC));
    }

    @Test
    public void exceptionContextForwards() {
        Job job = launch((r, c) -> Unit.INSTANCE);
        // Wraps an exception together with the job, and every context operation forwards to the
        // job.
        ExceptionContext context = new ExceptionContext(new Exception(), job);
        assertSame(job, context.get(Job.Key.INSTANCE));
        assertSame(E, context.minusKey(Job.Key.INSTANCE));
        // Adding the empty context gives back the job itself.
        assertSame(job, context.plus(E));
        assertEquals(List.of(job), context.fold(new ArrayList<>(), (l, e) -> { l.add(e); return l; }));
    }

    @Test
    public void flowAbortHasNoStackTrace() {
        // A zero-length trace means the exception is created without filling one in.
        assertEquals(0, new FlowAbortException((v, c) -> v).getStackTrace().length);
    }

    /**
     * A segment whose removal flag the test sets directly.
     */
    static final class Seg extends Segment {
        boolean removed;
        Seg(long id, Segment prev) { super(id, prev); }
        public boolean isRemoved() { return removed; }
    }

    @Test
    public void findSegmentAppendsUnlinksAndStopsAtClosed() {
        // findSegment calls this factory for each missing id, passing the new id and the previous
        // segment.
        Function2 create = (id, prev) -> new Seg((Long) id, (Segment) prev);
        Seg s0 = new Seg(0, null);
        // Starting from s0, finding id 2 creates segments 1 and 2 and links them in order.
        Seg s2 = (Seg) findSegment(s0, 2, create);
        Seg s1 = (Seg) NEXT.get(s0);
        assertEquals(2, s2.id);
        assertSame(s2, NEXT.get(s1));
        // An existing segment is returned without creating a new one.
        assertSame(s1, findSegment(s0, 1, create));
        // Once s2 is marked removed, a search for 2 from s1 skips it, creates 3 and links it
        // directly after s1.
        s2.removed = true;
        Seg s3 = (Seg) findSegment(s1, 2, create);
        assertEquals(3, s3.id);
        assertSame(s3, NEXT.get(s1));
        // A closed marker as the next link ends any search that goes past it, and that marker is
        // returned.
        NEXT.set(s3, CLOSED_SEGMENT);
        assertSame(CLOSED_SEGMENT, findSegment(s3, 4, create));
    }

    /**
     * Reads the first 8 bytes of an array as a long in native byte order.
     */
    static long read(Object b) {
        return ByteBuffer.wrap((byte[]) b).order(ByteOrder.nativeOrder()).getLong();
    }

    @Test
    public void opusAndGeometryMaths() {
        byte[] head = new byte[12];
        head[10] = 0x38;
        head[11] = 0x01;
        // packetHeaders returns the header array itself first, then two arrays that each hold one
        // long, read back through read().
        List<?> headers = packetHeaders(head);
        assertSame(head, headers.get(0));
        assertEquals(6_500_000L, read(headers.get(1)));
        assertEquals(80_000_000L, read(headers.get(2)));
        assertEquals(20000, durationOf((byte) 0x01, (byte) 0));
        assertEquals(60000, durationOf((byte) 0x18, (byte) 0));
        assertEquals(50000, durationOf((byte) 0x63, (byte) 0x45));
        assertEquals(2500, durationOf((byte) 0x80, (byte) 0));
        // A 3-4 right triangle gives 5; lerp with t = 2 gives 0 + (10 - 0) * 2 = 20, so t is not
        // clamped to 1.
        assertEquals(5f, distance(0, 0, 3, 4), 1e-6f);
        assertEquals(20f, lerp(0, 10, 2), 1e-6f);
    }
}
