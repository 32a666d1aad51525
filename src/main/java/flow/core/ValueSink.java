/*
 * Abstract sink; subclasses decide what offer's boolean result reports.
 */
package flow.core;

public abstract class ValueSink<F> {

    public abstract boolean offer(F value);
}
