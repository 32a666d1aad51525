// Stand-in for Play services' sign-in options: the scopes and settings a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /** The openid scope, added when an id token is asked for. */
    public static final Scope I = new Scope("openid");
    /** The Play Games lite scope. */
    public static final Scope J = new Scope("https://www.googleapis.com/auth/games_lite");
    /** The Play Games scope. */
    public static final Scope K = new Scope("https://www.googleapis.com/auth/games");
    /** The default sign-in for Play Games. */
    public static final GoogleSignInOptions H = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(K, J)), null, false, false, false, null, null, new HashMap<>(), null);

    public final Collection<Scope> x;
    public final Account y;
    public final boolean z;
    public final boolean A;
    public final boolean B;
    public final String C;
    public final String D;
    public final List E;
    public final String F;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested, boolean serverAuthCodeRequested,
                               boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, Map extensions, String logSessionId) {
        this.x = scopes;
        this.y = account;
        this.z = idTokenRequested;
        this.A = serverAuthCodeRequested;
        this.B = forceCodeForRefreshToken;
        this.C = serverClientId;
        this.D = hostedDomain;
        this.E = new ArrayList<>(extensions.values());
        this.F = logSessionId;
    }

    /** The extensions by their type. */
    public static Map J0(List extensions) {
        Map<Object, Object> byType = new HashMap<>();
        for (Object extension : extensions) {
            byType.put(extension.getClass(), extension);
        }
        return byType;
    }
}
