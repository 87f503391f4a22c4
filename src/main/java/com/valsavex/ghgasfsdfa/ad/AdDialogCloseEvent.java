/*
 * Empty EventBus marker that AdLoader posts when it refuses an interstitial request.
 */
package com.valsavex.ghgasfsdfa.ad;

public class AdDialogCloseEvent {
    public AdDialogCloseEvent() {
    }
}
