/*
 * Pins down how NativeTemplateProvider maps a template index to a layout string. Indexes 2, 3, 5
 * and 16 share one layout, while 4 and 15 each have their own. Every other index tried gets a
 * fourth fallback layout, and neither the ad nor the type changes the result.
 */
package com.lorradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.adsdk.model.AdData;
import com.lorradex.nativetemplate.NativeTemplateProvider;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class NativeTemplateProviderTest {
    private final NativeTemplateProvider provider = new NativeTemplateProvider();

    @Test
    public void indexesPickTheirLayouts() {
        String column = provider.provideTemplate(null, 0, 2);
        for (int index : new int[]{3, 5, 16}) {
            assertEquals(column, provider.provideTemplate(null, 0, index));
        }
        String four = provider.provideTemplate(null, 0, 4);
        String fifteen = provider.provideTemplate(null, 0, 15);
        String fallback = provider.provideTemplate(null, 0, 0);
        Set<String> layouts = new HashSet<>();
        layouts.add(column);
        layouts.add(four);
        layouts.add(fifteen);
        layouts.add(fallback);
        // Four distinct strings prove that the layouts of 2, 4, 15 and 0 all differ from each
        // other.
        assertEquals(4, layouts.size());
        // Negative, neighbouring and large indexes all fall back; 14 and 17, for example, lie next
        // to 15 and 16 but have no layout of their own.
        for (int index : new int[]{-1, 1, 6, 14, 17, 1000}) {
            assertEquals(fallback, provider.provideTemplate(null, 0, index));
        }
        assertNotEquals(column, fallback);
    }

    @Test
    public void adAndTypeChangeNothing() {
        AdData ad = new AdData() {
        };
        for (int index : new int[]{0, 2, 4, 15}) {
            // A non-null ad and type 7 give the same string as null and 0, for each mapped index
            // and for the fallback.
            assertEquals(provider.provideTemplate(null, 0, index), provider.provideTemplate(ad, 7, index));
        }
    }
}
