package flow.core;

import collect.FlowCollector;

import java.util.concurrent.CancellationException;

/**
 * Exception for aborting the flow once the
 * [FlowCollector] signaled that it doesn't need any more elements.
 */
public final class FlowAbortException extends CancellationException {
    /**
     * The collector that requested the abort. It is transient, so it is not serialized with the
     * exception.
     */
    public final transient FlowCollector<?> collector;

    public FlowAbortException(FlowCollector<?> collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    /**
     * The stack trace is left empty because this exception only signals a stop. Throwing it
     * therefore costs no stack walk.
     */
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
