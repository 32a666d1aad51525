package app.billing;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.util.Log;
import g5.*;
import java.security.GeneralSecurityException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import p5.*;
import s3.j0_2;

@RunWith(RobolectricTestRunner.class)
public class TypeDispatcherTest {
    private static final String CHACHA = "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    private final TypeDispatcher dispatcher = new TypeDispatcher(0);

    @Test
    public void eachKindAnswersItsOwnFlag() {
        o9_2 o9 = new o9_2();
        lb l = new lb();
        dc d = new dc();
        aa_2 a = new aa_2();
        k9_2.x = () -> o9;
        nb.x = () -> l;
        ac.x = () -> d;
        x9_2.x = () -> a;
        // One flag at a time is on; only its kind answers true (5: any other kind).
        int[] kinds = {16, 17, 18, 19, 5};
        for (int on = 0; on < 5; on++) {
            o9.o = on == 0;
            l.a = on == 1;
            o9.r = on == 2;
            d.b = on == 3;
            a.b = on == 4;
            for (int i = 0; i < 5; i++) {
                assertEquals(i == on, new TypeDispatcher(kinds[i]).a_7());
            }
        }
    }

    private static h82 template(String typeUrl, byte[] value) {
        xb2 builder = yb2.G();
        builder.s(typeUrl);
        builder.t(value);
        builder.r(1);
        return h82.a((yb2) builder.o());
    }

    @Test
    public void parsesChaChaParameters() throws Exception {
        assertEquals(y42.TINK, ((z42) dispatcher.b(template(CHACHA, new byte[0]))).variant);
        assertThrows(IllegalArgumentException.class, () -> dispatcher.b(template("other", new byte[0])));
        assertThrows(GeneralSecurityException.class, () -> dispatcher.b(template(CHACHA, new byte[] {8})));
    }

    @Test
    public void serialisesAesCmacParameters() throws Exception {
        yb2 keyData = ((h82) dispatcher.m(new z82(32, 16, z82.Variant.LEGACY))).b;
        assertEquals("type.googleapis.com/google.crypto.tink.AesCmacKey", keyData.N());
        // key_size 32, then params holding tag_size 16
        assertArrayEquals(new byte[] {8, 32, 18, 2, 8, 16}, keyData.M());
        assertEquals(2, keyData.L());
    }

    @Test
    public void noticeIsLoggedOnlyWhenDebugIsOn() {
        dispatcher.c(new Bundle());
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        dispatcher.c(new Bundle());
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseCrashlytics").size());
    }

    @Test
    public void binderBecomesAdLoaderInterface() {
        assertNull(dispatcher.e_4(null));
        Binder remote = new Binder();
        assertSame(remote, ((j0_2) dispatcher.e_4(remote)).asBinder());
        Binder local = new Binder();
        j0_2 creator = new j0_2(local);
        local.attachInterface(creator, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        assertSame(creator, dispatcher.e_4(local));
    }

    @Test
    public void eachKindFiresItsEvent() {
        StringBuilder fired = new StringBuilder();
        new TypeDispatcher(4).e((cn0) () -> fired.append('u'));
        new TypeDispatcher(5).e((qo0) () -> fired.append('s'));
        new TypeDispatcher(6).e((jq0) () -> fired.append('F'));
        new TypeDispatcher(7).e((bo0) () -> fired.append('h'));
        new TypeDispatcher(8).e((z40) () -> fired.append('j'));
        assertEquals("usFhj", fired.toString());
    }
}
