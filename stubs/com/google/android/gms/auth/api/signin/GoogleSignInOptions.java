// Stand-in for Play services' sign-in options: the scopes and settings a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a sign-in request's scopes and flags. The version argument is dropped, and only the
 * extension map's values are kept, in its iteration order.
 */
public class GoogleSignInOptions {
    /** The openid scope, added when an id token is asked for. */
    public static final Scope SCOPE_OPENID = new Scope("openid");
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(SCOPE_GAMES, SCOPE_GAMES_LITE)), null, false, false, false, null, null, new HashMap<>(), null);

    private final ArrayList<Scope> scopes;
    private final Account account;
    private final boolean idTokenRequested;
    private final boolean serverAuthCodeRequested;
    private final boolean forceCodeForRefreshToken;
    private final String serverClientId;
    private final String hostedDomain;
    private final ArrayList<Object> extensions;
    private final String logSessionId;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested, boolean serverAuthCodeRequested,
                               boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, Map extensions, String logSessionId) {
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    public ArrayList<Scope> getScopes() {
        return scopes;
    }

    public Account getAccount() {
        return account;
    }

    public boolean isIdTokenRequested() {
        return idTokenRequested;
    }

    public boolean isServerAuthCodeRequested() {
        return serverAuthCodeRequested;
    }

    public boolean isForceCodeForRefreshToken() {
        return forceCodeForRefreshToken;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public String getHostedDomain() {
        return hostedDomain;
    }

    public ArrayList<Object> getExtensions() {
        return extensions;
    }

    public String getLogSessionId() {
        return logSessionId;
    }

    /** The extensions by their type. */
    public static Map extensionsByType(List extensions) {
        Map<Object, Object> byType = new HashMap<>();
        for (Object extension : extensions) {
            byType.put(extension.getClass(), extension);
        }
        return byType;
    }
}
