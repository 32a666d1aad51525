// Stand-in for the coroutines library's Deferred: a Job that ends with a result.
package coroutines;

public interface Deferred<T> extends Job {
}
