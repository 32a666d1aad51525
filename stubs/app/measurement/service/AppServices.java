// Stand-in for the measurement service's holder of its worker thread and logger.
package app.measurement.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServices {
    // One worker thread, so work runs in the order it is queued.
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "measurement-worker");
        thread.setDaemon(true);
        return thread;
    });
    private final ServiceLogger logger = new ServiceLogger();

    public ExecutorService executor() {
        return executor;
    }

    public ServiceLogger logger() {
        return logger;
    }
}
