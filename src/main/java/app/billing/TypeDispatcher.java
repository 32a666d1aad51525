/*
 * Implements many single-method interfaces in one class, so one instance can serve as a
 * transformer, a binder converter, a flag supplier, a Tink parameters parser or serializer, or an
 * analytics logger. apply turns a log record into bytes, and asInterface wraps an ads binder.
 * parseParameters reads ChaCha20-Poly1305 parameters from a proto key template, and
 * serializeParameters writes AES-CMAC parameters into one. Apart from the kind switches, the
 * methods keep no state and do not call each other.
 */
package app.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import ads.AdLoaderBuilderCreatorProxy;
import ads.BinderToInterface;

import app.measurement.service.FlagValueSupplier;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.proto.AesCmacKeyFormat;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import crashlytics.AnalyticsEventLogger;

import datatransport.Transformer;

import g5.bo0;
import g5.cn0;
import g5.gp0;
import g5.hk1;
import g5.jq0;
import g5.qo0;
import g5.z40;

import java.security.GeneralSecurityException;

import p5.aa_2;
import p5.ac;
import p5.dc;
import p5.k9_2;
import p5.lb;
import p5.nb;
import p5.o9_2;
import p5.x9_2;

import diagnostics.LogRecord;

import tink.AesCmacProtoSerialization;
import tink.ChaCha20Poly1305ProtoSerialization;

/**
 * The kind field only selects branches in getValue and e; the other methods ignore it.
 */
public final class TypeDispatcher implements Transformer, BinderToInterface, gp0, hk1,
        ParametersParser.ParametersParsingFunction, ParametersSerializer.ParametersSerializationFunction,
        FlagValueSupplier, AnalyticsEventLogger{

    /**
     * Fixed at construction. Kinds 16 to 19 select getValue branches and 4 to 7 select e branches,
     * and any other value takes each method's default.
     */
    public final int kind;

    public TypeDispatcher(int type) {
        this.kind = type;
    }

    @Override
    public final Object getValue() {
        // Kinds 16 and 18 read different members of what the same k9_2.x.get() call returns. Any
        // kind outside 16 to 19, such as 4, takes the x9_2.x branch.
        switch (this.kind) {
            case 16: {
                return ((o9_2) k9_2.x.get()).o();
            }
            case 17: {
                return ((lb) nb.x.get()).a();
            }
            case 18: {
                return ((o9_2) k9_2.x.get()).r();
            }
            case 19: {
                return ((dc) ac.x.get()).b();
            }
            default: {
                return ((aa_2) x9_2.x.get()).b();
            }
        }
    }

    @Override
    public final Parameters parseParameters(Serialization k) throws GeneralSecurityException {
        ProtoParametersSerialization proto = (ProtoParametersSerialization) k;
        // A wrong type URL raises IllegalArgumentException, not GeneralSecurityException, so
        // callers see a runtime exception in this case.
        if (!proto.getKeyTemplate().getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: " + proto.getKeyTemplate().getTypeUrl());
        } else {
            try {
                // The parsed format is discarded. Parsing only checks that the template value is
                // well formed, and bad bytes become a GeneralSecurityException.
                ChaCha20Poly1305KeyFormat.parseFrom(proto.getKeyTemplate().getValue(), ExtensionRegistryLite.getEmptyRegistry());
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
            }

            // The output prefix type alone decides the variant, which is the only input create
            // takes here.
            ChaCha20Poly1305Parameters.Variant converted = ChaCha20Poly1305ProtoSerialization.toVariant(proto.getKeyTemplate().getOutputPrefixTypeValue());
            return ChaCha20Poly1305Parameters.create(converted);
        }
    }

    @Override
    public final void logEvent(Bundle bundle) {
        // The notice appears only when debug logging is on for the tag. The bundle is ignored.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", (Throwable)null);
        }
    }

    @Override
    public final Serialization serializeParameters(Parameters d) throws GeneralSecurityException {
        // Any Parameters other than AesCmacParameters fails this cast with ClassCastException.
        AesCmacParameters params = (AesCmacParameters) d;
        KeyTemplate.Builder keyData = KeyTemplate.newBuilder();
        // The key data holds the AES-CMAC type URL, a serialized format carrying the parameters
        // and key size, and a value derived from the variant.
        keyData.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
        AesCmacKeyFormat.Builder format = AesCmacKeyFormat.newBuilder();
        AesCmacParams formatParams = AesCmacProtoSerialization.getProtoParams(params);
        format.setParams(formatParams);
        int size = params.getKeySizeBytes();
        format.setKeySize(size);
        keyData.setValue(format.build().toByteString());
        keyData.setOutputPrefixTypeValue(AesCmacProtoSerialization.toOutputPrefixType(params.getVariant()));
        return ProtoParametersSerialization.create(keyData.build());
    }


    @Override
    public final Object asInterface(Object obj) {
        Object creator;
        // A null binder gives null. A same-process interface of the expected type is reused;
        // otherwise a new AdLoaderBuilderCreatorProxy wraps the binder.
        if (obj == null) {
            return null;
        } else {
            // A same-process object is found only when this descriptor equals the one its binder
            // registered locally.
            IInterface queryLocalInterface = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
            if (queryLocalInterface instanceof AdLoaderBuilderCreatorProxy) {
                creator = (AdLoaderBuilderCreatorProxy) queryLocalInterface;
            } else {
                creator = new AdLoaderBuilderCreatorProxy((IBinder) obj);
            }
            obj = creator;
        }
        return obj;
    }


    @Override
    public final Object apply(Object event) {
        // Only LogRecord events are accepted; anything else throws ClassCastException.
        return ((LogRecord)event).toByteArray();
    }

    @Override
    public final void e(Object obj) {
        // Each kind casts the argument to a different type, so the object must match the kind: 4
        // needs cn0, 5 qo0, 6 jq0, 7 bo0, and any other kind z40.
        switch (this.kind) {
            case 4:
                ((cn0)obj).u();
                break;
            case 5:
                ((qo0)obj).s();
                break;
            case 6:
                ((jq0)obj).F();
                break;
            case 7:
                ((bo0)obj).h();
                break;
            default:
                ((z40)obj).j();
        }

    }
}
