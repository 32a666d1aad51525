// Stand-in for Play services' OAuth scope.
package com.google.android.gms.common.api;

public final class Scope {
    public final String uri;

    /**
     * Takes any uri, unlike Play services, which rejects empty ones.
     */
    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && ((Scope) other).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
