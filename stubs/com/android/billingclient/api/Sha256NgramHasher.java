// Stand-in for Play Billing's second n-gram hasher (an 8-byte digest).
package com.android.billingclient.api;

import fingerprint.NgramHasher;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Hashes UTF-8 text with SHA-256 and keeps the first 8 bytes.
 */
public class Sha256NgramHasher implements NgramHasher {
    @Override
    public byte[] hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(digest, 8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
