/*
 * Checks how the app-info provider derives its tag, hub and version from a context, using a
 * wrapped Robolectric application whose reported package name each test can replace.
 */
package com.cydanix.singlewikia.tracking;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingleWikiaAppInfoProviderTest {

    private static SingleWikiaAppInfoProvider providerFor(final String packageName) {
        // Wrapping the real application keeps its resources, which the hub string comes from,
        // while only the package name seen by the provider changes.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
        return new SingleWikiaAppInfoProvider(context);
    }

    @Test
    public void tellsTheAppTagHubAndVersion() {
        SingleWikiaAppInfoProvider provider = providerFor(RuntimeEnvironment.getApplication().getPackageName());

        assertEquals("singlewikia", provider.getAppTag());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.cydanix.singlewikia.R.string.hub), provider.getAppHub());
        assertEquals("2.9.7", provider.getAppVersion());
    }

    @Test
    public void appTagDropsBuildSuffixes() {
        // The test expects the tag to be the last dotted segment before a build suffix:
        // "a.b.app.debug" and "a.b.app.preview" both give "app", and a name without dots comes
        // back whole.
        assertEquals("app", providerFor("a.b.app.debug").getAppTag());
        assertEquals("app", providerFor("a.b.app.preview").getAppTag());
        assertEquals("app", providerFor("app").getAppTag());
    }
}
