/*
 * Holds two loosely typed slots, data and context, plus a kind tag, and reuses them for unrelated
 * callbacks depending on which constructor built the instance. Kind 0 instances build diagnostic
 * log records from billing failure or success events and hand them to a LogTransport. The object
 * also serves as a Guava future callback that delivers a stored status to a receiver. It is also
 * an event handler whose c method, chosen by kind, either forwards a message to native JavaScript
 * or updates a target.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;

import ads.AdStatus;
import ads.AdStatusReceiver;
import ads.NativeJsMessageSink;
import ads.Readiness;

import app.measurement.service.l4_2;

import com.google.common.util.concurrent.FutureCallback;

import diagnostics.BillingEvent;
import diagnostics.BillingSuccessEvent;
import diagnostics.ClientInfo;
import diagnostics.LogRecord;
import diagnostics.LogRecordBuilder;

import g5.je0;
import g5.jk1;
import g5.k01;
import g5.qz0;

import java.util.Map;

import lambda.DefaultConstructorMarker;

public class BillingEventLogger implements BillingConstants, FutureCallback, jk1 {
    public Object data;
    public Object context;
    /**
     * Never changed after construction. Only c reads it: 2 selects the native-message branch, and
     * every other value takes the default branch.
     */
    public final int kind;

    public BillingEventLogger(je0 target){
        kind = 1;
        context = target;
    }

    /**
     * Kind 0 is the setup that logEvent and logPurchase need: data must be a LogTransport and
     * context a ClientInfo.
     */
    public BillingEventLogger(Context context, ClientInfo billingClientConfiguration){
        kind = 0;
        LogTransport delegate = new LogTransport(context);
        this.data = delegate;
        this.context = billingClientConfiguration;

    }

    public BillingEventLogger(Object data, Object context, int kind){
        this.kind = kind;
        this.context = context;
        this.data = data;
    }

    public BillingEventLogger(l4_2 handler){
        kind = 7;
        data = handler;
    }

    public BillingEventLogger(Map map){
        // context is fixed to the method name that c passes to the sink.
        kind = 2;
        context = "sendMessageToNativeJs";
        data = map;
    }

    public BillingEventLogger(Object context, Object data, int kind, DefaultConstructorMarker marker){
        this.kind = kind;
        this.context = context;
        this.data = data;
    }

    /**
     * Both strings must be non-empty. name becomes context and version becomes data, with kind 5;
     * for example, an empty version throws the version error.
     */
    public static BillingEventLogger create(String name, String version){
        if(TextUtils.isEmpty(name)){
            throw new IllegalArgumentException("Name is null or empty");
        }else if(TextUtils.isEmpty(version)){
            throw new IllegalArgumentException("Version is null or empty");
        }else{
            BillingEventLogger logger = new BillingEventLogger(name, version, 5, null);
            return logger;
        }
    }

    public final void logEvent(BillingEvent event){
        // A null event is skipped. Any Throwable while building or sending is logged and does not
        // reach the caller.
        if (event != null){
            try {
                LogRecordBuilder builder = LogRecord.newBuilder();
                builder.setConfig((ClientInfo) this.context);
                // Makes the builder's instance writable before LogRecord.setFailure changes it
                // directly.
                builder.copyOnWrite();
                LogRecord.setFailure(builder.instance, event);
                ((LogTransport) this.data).send(builder.build());
                return;
            } catch (Throwable e) {
                billingutil.BillingUtils.logException("BillingLogger", "Unable to log.", e);
            }
        }
    }

    public final void logPurchase(BillingSuccessEvent purchase){
        // Same flow as logEvent, but the event is stored through setSuccess instead of setFailure.
        if (purchase != null){
            try {
                LogRecordBuilder builder = LogRecord.newBuilder();
                builder.setConfig((ClientInfo) this.context);
                builder.copyOnWrite();
                LogRecord.setSuccess(builder.instance, purchase);
                ((LogTransport) this.data).send(builder.build());
                return;
            } catch (Throwable e) {
                billingutil.BillingUtils.logException("BillingLogger", "Unable to log.", e);
            }
        }
    }

    /**
     * Only works when context is a Readiness; with any other context this throws ClassCastException.
     */
    public final boolean isReady(){
        return ((Readiness) this.context).isReady();
    }

    @Override
    public final void onSuccess(Object t){
        // The future's result is the receiver, and data must hold the AdStatus it is given.
        AdStatusReceiver receiver = (AdStatusReceiver)t;
        AdStatus status = (AdStatus) this.data;
        receiver.onStatus(status);
    }

    /**
     * A failed future is ignored, so no receiver is told anything.
     */
    @Override
    public final void onFailure(Throwable th){
    }

    @Override
    public final void c(Object event){
        switch (this.kind){
            case 2:
                ((NativeJsMessageSink)event).sendMessageToNativeJs((String)this.context, (Map)this.data);
                break;
            default:
                // Every kind except 2 lands here and needs data to be a k01 and context a String;
                // the target's J flag is set before the string is passed on.
                qz0 target = (qz0)event;
                target.J = true;

                k01 owner = (k01)this.data;
                owner.z.b((String)this.context);
        }

    }
}
