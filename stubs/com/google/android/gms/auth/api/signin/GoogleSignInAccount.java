// Stand-in for Play services' signed-in account: its display name and granted scopes.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds only a display name and a copied scope set, without the public account's id, email or
 * tokens. Parcels write the name, then the scope URIs.
 */
public final class GoogleSignInAccount implements Parcelable {
    private final String displayName;
    private final Set<Scope> grantedScopes;

    public GoogleSignInAccount(String displayName, Collection<Scope> grantedScopes) {
        this.displayName = displayName;
        this.grantedScopes = new HashSet<>(grantedScopes);
    }

    public String getDisplayName() {
        return displayName;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(displayName);
        List<String> uris = new ArrayList<>();
        for (Scope scope : grantedScopes) {
            uris.add(scope.uri);
        }
        out.writeStringList(uris);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            String name = in.readString();
            List<Scope> scopes = new ArrayList<>();
            for (String uri : in.createStringArrayList()) {
                scopes.add(new Scope(uri));
            }
            return new GoogleSignInAccount(name, scopes);
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
