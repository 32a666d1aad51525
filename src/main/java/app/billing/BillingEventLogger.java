package app.billing;

import android.content.Context;
import android.text.TextUtils;

import diagnostics.BillingEvent;

import g5.cq2;
import g5.cy0;
import g5.je0;
import g5.jk1;
import g5.k01;
import g5.qz0;
import g5.r12;
import g5.rb0;

import java.util.Map;

import q5.a4_2;
import q5.k4_2;
import q5.q4_2;
import q5.r4_2;

import app.measurement.service.l4_2;

import v3.h1_2;

/**
 * The kind field decides how c reads data and context, and each constructor sets the types those
 * fields must have.
 */
public class BillingEventLogger implements BillingConstants, r12, jk1 {
    public Object data;
    public Object context;
    public final int kind;

    public BillingEventLogger(je0 target){
        kind = 1;
        context = target;
    }

    /**
     * Kind 0 is the setup that logEvent and logPurchase need: data must be a d0_2 and context a
     * k4_2.
     */
    public BillingEventLogger(Context context, k4_2 billingClientConfiguration){
        kind = 0;
        d0_2 delegate = new d0_2(context);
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
        kind = 2;
        context = "sendMessageToNativeJs";
        data = map;
    }

    public BillingEventLogger(Object context, Object data, int kind, a.a_2 marker){
        this.kind = kind;
        this.context = context;
        this.data = data;
    }

    /**
     * Rejects a null or empty name or version, then builds a kind 5 logger with name as context
     * and version as data.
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
        // A null event is ignored. Any failure while building or sending is logged and caught, so
        // logging never throws to the caller.
        if (event != null){
            try {
                q4_2 builder = r4_2.w();
                builder.p((k4_2) this.context);
                builder.m();
                r4_2.u((r4_2) builder.x, event);
                ((d0_2) this.data).a((r4_2) builder.i());
                return;
            } catch (Throwable e) {
                billingutil.BillingUtils.logException("BillingLogger", "Unable to log.", e);
            }
        }
    }

    public final void logPurchase(a4_2 purchase){
        if (purchase != null){
            try {
                q4_2 builder = r4_2.w();
                builder.p((k4_2) this.context);
                builder.m();
                r4_2.v((r4_2) builder.x, purchase);
                ((d0_2) this.data).a((r4_2) builder.i());
                return;
            } catch (Throwable e) {
                billingutil.BillingUtils.logException("BillingLogger", "Unable to log.", e);
            }
        }
    }

    /**
     * Only works when context is an h1_2; with any other context this throws ClassCastException.
     */
    public final boolean isReady(){
        return ((h1_2) this.context).X();
    }

    @Override
    public final void e(Object t){
        cq2 value = (cq2)t;
        cy0 status = (cy0) this.data;
        value.e(status);
        int statusValue = status.a;
    }

    @Override
    public final void k(Throwable th){
    }

    @Override
    public final void c(Object event){
        // Kind 2 forwards the stored message name and map. Every other kind casts data to k01 and
        // context to String.
        switch (this.kind){
            case 2:
                ((rb0)event).b((String)this.context, (Map)this.data);
                break;
            default:
                qz0 target = (qz0)event;
                target.J = true;

                k01 owner = (k01)this.data;
                owner.z.b((String)this.context);
        }

    }
}
