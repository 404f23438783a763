package com.fennerex.offline;

import unnamed.LicenseManager;
import unnamed.NavEngine;
import unnamed.UserConfig;

/**
 * What a seller-signed, licensed install has, set in this test JVM only: the signing hash that
 * NavEngine.licenseProblem compares and, where a job reads the licence's config, a licence holding the
 * test's config. The check itself is not touched. Robolectric keeps the app's static fields between
 * tests, so a test that calls install calls reset when it ends.
 */
public final class SellerSigned {
    /** The seller's certificate hash, as licenseProblem compares it. */
    public static final String SELLER_HASH = "285c4235f933e127689b99e82c072dbf37965890688e71eaeb49072e2fd107a8";

    private SellerSigned() {
    }

    /** Passes the signature check; with a config, a licence valid from yesterday for a year holds it. */
    public static void install(String config) {
        NavEngine.signatureHash = SELLER_HASH;
        NavEngine.signatureChecked = true;
        long now = System.currentTimeMillis();
        LicenseManager.cachedLicense = config == null ? null
                : new UserConfig(new byte[8], now - 86_400_000L, now + 365 * 86_400_000L, config, false);
    }

    /** Back to the unsigned build: the check refuses again. */
    public static void reset() {
        NavEngine.signatureHash = "unknown";
        NavEngine.signatureChecked = false;
        LicenseManager.cachedLicense = null;
    }
}
