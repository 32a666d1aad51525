package app.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import g5.bo0;
import g5.cn0;
import g5.d32;
import g5.d62;
import g5.df2;
import g5.fa2;
import g5.gp0;
import g5.h82;
import g5.hk1;
import g5.ia2;
import g5.jq0;
import g5.k82;
import g5.kb2;
import g5.qo0;
import g5.r92;
import g5.s72;
import g5.se2;
import g5.u72;
import g5.uf2;
import g5.v72;
import g5.xb2;
import g5.y42;
import g5.yb2;
import g5.z40;
import g5.z42;
import g5.z82;

import java.security.GeneralSecurityException;
import java.util.List;

import p5.aa_2;
import p5.ac;
import p5.dc;
import p5.k9_2;
import p5.lb;
import p5.nb;
import p5.o9_2;
import p5.x9_2;

import q5.r4_2;

/**
 * The kind field only selects branches in a_7 and e; the other methods ignore it.
 */
public final class TypeDispatcher implements x2.e_2, w3.m_2, gp0, hk1, s72, v72, t5.j0_2, r7.a_2{

    public final int kind;

    public TypeDispatcher(int type) {
        this.kind = type;
    }

    @Override
    public final Object a_7() {
        // Kinds 16 to 19 each read their own supplier. Any other kind, including those meant for
        // e, falls through to x9_2.
        switch (this.kind) {
            case 16: {
                List list = t5.a0_2.a;
                return ((o9_2) k9_2.x.get()).o();
            }
            case 17: {
                List list = t5.a0_2.a;
                return ((lb) nb.x.get()).a();
            }
            case 18: {
                List list = t5.a0_2.a;
                return ((o9_2) k9_2.x.get()).r();
            }
            case 19: {
                List list = t5.a0_2.a;
                return ((dc) ac.x.get()).b();
            }
            default: {
                List list = t5.a0_2.a;
                return ((aa_2) x9_2.x.get()).b();
            }
        }
    }

    @Override
    public final d32 b(k82 k) throws GeneralSecurityException {
        h82 proto = (h82) k;
        u72 serialization = d62.a;
        // Only the ChaCha20Poly1305 key type URL is accepted; anything else is rejected before its
        // value is parsed.
        if (!proto.b.N().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: " + proto.b.N());
        } else {
            try {
                // Parses the value only to check it and discards the result. A parse failure
                // becomes GeneralSecurityException.
                kb2.I(proto.b.M(), se2.c);
            } catch (uf2 e) {
                throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
            }

            y42 converted = d62.a(proto.b.L());
            return new z42(converted);
        }
    }

    @Override
    public final void c(Bundle bundle) {
        // Level 3 is Log.DEBUG, so the notice appears only when debug logging is on for the tag.
        // The bundle is ignored.
        if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", (Throwable)null);
        }
    }

    @Override
    public final k82 m(d32 d) throws GeneralSecurityException {
        z82 params = (z82) d;
        u72 serialization = r92.a;
        xb2 keyData = yb2.G();
        // The key data holds the AES-CMAC type URL, a serialized format carrying the parameters
        // and key size, and a value derived from params.c.
        keyData.s("type.googleapis.com/google.crypto.tink.AesCmacKey");
        df2 format = fa2.H();
        ia2 formatParams = r92.b(params);
        format.q();
        fa2.M((fa2) format.x, formatParams);
        int size = params.a_5;
        format.q();
        fa2.L((fa2) format.x, size);
        keyData.t(((fa2) format.o()).b());
        keyData.r(r92.c(params.c));
        return h82.a((yb2) keyData.o());
    }


    @Override
    public final Object e_4(Object obj) {
        Object creator;
        // A null binder gives null. A same-process interface of the expected type is reused;
        // otherwise a new s3.j0_2 wraps the binder.
        if (obj == null) {
            return null;
        } else {
            IInterface queryLocalInterface = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
            if (queryLocalInterface instanceof s3.j0_2) {
                creator = (s3.j0_2) queryLocalInterface;
            } else {
                creator = new s3.j0_2((IBinder) obj);
            }
            obj = creator;
        }
        return obj;
    }


    @Override
    public final Object apply(Object event) {
        return ((r4_2)event).c();
    }

    @Override
    public final void e(Object obj) {
        // Kinds 4 to 7 each call one method. Any other kind casts the object to z40.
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
