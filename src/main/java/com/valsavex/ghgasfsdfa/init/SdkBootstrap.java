package com.valsavex.ghgasfsdfa.init;

import com.valsavex.ghgasfsdfa.App;
import com.valsavex.ghgasfsdfa.ad.AdSdk;

/**
 * Starts the ad SDK at launch for a user who already agreed to the privacy policy; no one waits on
 * the result.
 */
public class SdkBootstrap {
    public void init(App app) {
        // null: no callback is given, since nothing waits for the result.
        AdSdk.initIfConsented(null);
    }
}
