/*
 * Single class implementing many callback interfaces. Each instance method casts target to the one
 * type it needs, such as LoaderHolder, Session, byte array, RemoteHolder, ReportingTask or
 * OverlayController. Calling a method on an adapter built around a different target type therefore
 * fails at the cast.
 */
package app.overlay;

import android.os.RemoteException;
import android.text.TextUtils;

import internal.AsyncRequestHandler;
import internal.ByteArraySource;
import internal.ByteSource;
import internal.ByteSourceFactory;
import internal.ClientHandleProvider;
import internal.CodedException;
import internal.ExecutorHolder;
import internal.FailedResult;
import internal.KindRunnable;
import internal.ListenerAction;
import internal.LoadCallback;
import internal.LoadRequest;
import internal.LoaderHolder;
import internal.Notice;
import internal.NoticeListener;
import internal.OneShotLoader;
import internal.Payload;
import internal.PayloadReceiver;
import internal.RemoteCallException;
import internal.RemoteHolder;
import internal.RemoteService;
import internal.ReportingTask;
import internal.StateCallback;
import internal.Update;
import internal.UpdateListener;
import internal.ValueCallback;
import internal.WebViewHost;

import java.util.Objects;

import client.ClientHandle;

import concurrent.PendingResult;

import measurement.Session;
import measurement.StateCodes;
import measurement.StateValue;

import tasks.OnFailureListener;

/**
 * Callback whose behaviour is selected by {@code kind}; {@code target} holds the object it acts on.
 */
public final class TypedAdapter implements AsyncRequestHandler, ListenerAction, ByteSourceFactory, ClientHandleProvider, StateCallback, ValueCallback, LoadCallback, OnFailureListener {

    /**
     * Selects the branch taken in invoke. The no-arg constructor sets 1, the Session constructor
     * sets 12, and forInitial sets 11.
     */
    public final int kind;
    public Object target;

    public TypedAdapter() {
        this.kind = 1;
    }

    public TypedAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final PendingResult handle(LoadRequest request) {
        OneShotLoader loader = ((LoaderHolder) this.target).loader;
        String identifier = request.identifier;
        // The state check and the first-start transition happen under the loader's lock, so
        // concurrent requests cannot both start loading. A state other than 1 or 3 yields a failed
        // result carrying code 2.
        synchronized (loader.lock) {
            int state = loader.state;
            PendingResult result;
            if (state != 1 && state != 3) {
                CodedException error = new CodedException(2);
                result = new FailedResult(error);
            } else {
                // Loading starts only once; later calls share the same result.
                if (!loader.started) {
                    loader.state = 3;
                    loader.started = true;
                    // Only the first accepted request's identifier is stored; identifiers from
                    // later requests are ignored.
                    loader.identifier = identifier;
                    loader.monitor.begin();
                    // The completion listener is registered only once, because this block runs
                    // only while started is false.
                    loader.result.addListener(new KindRunnable(loader, 5), ExecutorHolder.defaultExecutor);
                }
                result = loader.result;
            }
            return result;
        }
    }

    @Override
    public final void invoke(Object o) {
        // Argument roles differ by kind. For kind 2, target is the listener and the argument is
        // the notice. For kind 5, the argument is the listener and target is the update. Any other
        // kind treats the argument as receiver and target as payload.
        switch (this.kind) {
            case 2:  ((NoticeListener) this.target).onNotice((Notice) o); break;
            case 5:  ((UpdateListener)  o).onUpdate((Update) this.target); break;
            default:  ((PayloadReceiver) o).receive((Payload) this.target); break;
        }
    }

    public TypedAdapter(Session session) {
        this.kind = 12;
        this.target = session;
    }

    public static TypedAdapter forInitial(String initialState) {
        // Only a one-character string is mapped through StateCodes. A null or empty string, or one
        // with two or more characters such as "ab", gives UNINITIALIZED.
        StateValue initial = !TextUtils.isEmpty(initialState)
                && initialState.length() <= 1
                ? StateCodes.fromCode(initialState.charAt(0))
                : StateValue.UNINITIALIZED;
        return new TypedAdapter(initial, 11);
    }

    @Override
    public final ByteSource create() {
        return new ByteArraySource((byte[]) this.target);
    }

    @Override
    public final ClientHandle provide() throws RemoteCallException {
        RemoteHolder holder = (RemoteHolder) this.target;
        try {
            return ((RemoteService) holder.remote).getClientHandle();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final boolean isSessionReady() {
        // The check short-circuits, so settings are not queried for an inactive session.
        return ((Session) this.target).isActive() &&
                ((Session) this.target).getSettings().isEnabled(3);
    }

    @Override
    public final void onFailure(Exception e) {
        ReportingTask holder = (ReportingTask) this.target;
        Objects.requireNonNull(holder);
        if (e instanceof InterruptedException) {
            // Re-asserts the interrupt status so later code on this thread can still observe the
            // interruption.
            Thread.currentThread().interrupt();
        }
        holder.reporter.logError(2025, -1L, e);
    }

    @Override
    public final void onLoadFinished(boolean handled, int type, String message, String detail) {
        // All four callback arguments are ignored; the notification is skipped while no WebView is
        // attached.
        WebViewHost webView = ((OverlayController) this.target).webView;
        if (webView != null) {
            webView.notifyLoaded();
        }
    }
}
