package com.lorradex.template;

import com.adsdk.model.AdData;

/**
 * Gives the ad SDK the layout description of a native ad for a template index.
 */
public abstract class BaseTemplateProvider {
    /**
     * NativeTemplateProvider ignores ad and type; only index picks the layout.
     */
    public abstract String provideTemplate(AdData ad, int type, int index);
}
