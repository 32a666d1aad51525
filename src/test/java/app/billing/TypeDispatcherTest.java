/*
 * Robolectric tests for TypeDispatcher, whose int constructor argument selects the behaviour of
 * each method. The behaviours covered are reading one of several feature flags, parsing and
 * serialising Tink key parameters, logging a Crashlytics notice, turning a Binder into an ad
 * loader creator interface, and firing a callback that matches its kind. The flag test assigns
 * suppliers to static fields before any dispatcher reads them.
 */
package app.billing;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.util.Log;
import ads.AdLoaderBuilderCreatorProxy;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.protobuf.ByteString;
import g5.*;
import java.security.GeneralSecurityException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import p5.*;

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
        // Each supplier returns the same object every time, so field changes made in the loop are
        // seen by every new dispatcher.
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
                assertEquals(i == on, new TypeDispatcher(kinds[i]).getValue());
            }
        }
    }

    private static ProtoParametersSerialization template(String typeUrl, byte[] value) {
        // Builds a key template from the given type URL and value bytes with output prefix type 1,
        // wrapped as the serialisation that parseParameters takes.
        return ProtoParametersSerialization.create(KeyTemplate.newBuilder().setTypeUrl(typeUrl)
                .setValue(ByteString.copyFrom(value)).setOutputPrefixTypeValue(1).build());
    }

    @Test
    public void parsesChaChaParameters() throws Exception {
        // An empty value parses with default settings, and output prefix type 1 maps to Tink's
        // TINK variant.
        assertEquals(ChaCha20Poly1305Parameters.Variant.TINK,
                ((ChaCha20Poly1305Parameters) dispatcher.parseParameters(template(CHACHA, new byte[0]))).getVariant());
        // A type URL other than the ChaCha key's is refused with IllegalArgumentException, while
        // the right URL with value bytes that do not parse fails with GeneralSecurityException
        // instead.
        assertThrows(IllegalArgumentException.class, () -> dispatcher.parseParameters(template("other", new byte[0])));
        assertThrows(GeneralSecurityException.class, () -> dispatcher.parseParameters(template(CHACHA, new byte[] {8})));
    }

    @Test
    public void serialisesAesCmacParameters() throws Exception {
        AesCmacParameters parameters = AesCmacParameters.builder().setKeySizeBytes(32).setTagSizeBytes(16)
                .setVariant(AesCmacParameters.Variant.LEGACY).build();
        KeyTemplate keyData = ((ProtoParametersSerialization) dispatcher.serializeParameters(parameters)).getKeyTemplate();
        assertEquals("type.googleapis.com/google.crypto.tink.AesCmacKey", keyData.getTypeUrl());
        // key_size 32, then params holding tag_size 16
        assertArrayEquals(new byte[] {8, 32, 18, 2, 8, 16}, keyData.getValue().toByteArray());
        // The LEGACY variant is written as output prefix type 2, following Tink's OutputPrefixType
        // numbering.
        assertEquals(2, keyData.getOutputPrefixTypeValue());
    }

    @Test
    public void noticeIsLoggedOnlyWhenDebugIsOn() {
        // The first notice is dropped because the tag is not yet loggable at DEBUG; only the
        // second is recorded, hence the count of one.
        dispatcher.logEvent(new Bundle());
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        dispatcher.logEvent(new Bundle());
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseCrashlytics").size());
    }

    @Test
    public void binderBecomesAdLoaderInterface() {
        // A null binder gives null. A binder with no local interface is wrapped in a proxy that
        // returns that same binder, while one with the creator attached under the
        // IAdLoaderBuilderCreator descriptor returns that object itself.
        assertNull(dispatcher.asInterface(null));
        Binder remote = new Binder();
        assertSame(remote, ((AdLoaderBuilderCreatorProxy) dispatcher.asInterface(remote)).asBinder());
        Binder local = new Binder();
        AdLoaderBuilderCreatorProxy creator = new AdLoaderBuilderCreatorProxy(local);
        local.attachInterface(creator, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        assertSame(creator, dispatcher.asInterface(local));
    }

    @Test
    public void eachKindFiresItsEvent() {
        StringBuilder fired = new StringBuilder();
        new TypeDispatcher(4).e((cn0) () -> fired.append('u'));
        new TypeDispatcher(5).e((qo0) () -> fired.append('s'));
        new TypeDispatcher(6).e((jq0) () -> fired.append('F'));
        new TypeDispatcher(7).e((bo0) () -> fired.append('h'));
        new TypeDispatcher(8).e((z40) () -> fired.append('j'));
        // Kinds 4 to 8 each take a different callback type, and the letters show that each one
        // fired once, in call order.
        assertEquals("usFhj", fired.toString());
    }
}
