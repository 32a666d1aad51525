// Stand-in for Play services' sign-in storage: the device keeps the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps one account's name and scopes in shared preferences. An account whose stored name is
 * missing reads back as null, and scope order is not kept.
 */
public final class GoogleSignIn {
    private static SharedPreferences storage(Context context) {
        return context.getApplicationContext().getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences storage = storage(context);
        String name = storage.getString("displayName", null);
        if (name == null) {
            return null;
        }
        List<Scope> scopes = new ArrayList<>();
        for (String uri : storage.getStringSet("scopes", new HashSet<>())) {
            scopes.add(new Scope(uri));
        }
        return new GoogleSignInAccount(name, scopes);
    }

    public static void storeAccount(Context context, GoogleSignInAccount account) {
        Set<String> uris = new HashSet<>();
        for (Scope scope : account.getGrantedScopes()) {
            uris.add(scope.uri);
        }
        storage(context).edit().putString("displayName", account.getDisplayName()).putStringSet("scopes", uris).commit();
    }

    public static void clearAccount(Context context) {
        storage(context).edit().clear().commit();
    }
}
