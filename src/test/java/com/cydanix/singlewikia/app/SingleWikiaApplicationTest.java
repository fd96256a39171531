/*
 * Checks under Robolectric, with the application loaded lazily, that starting the application
 * builds its dependency component and state manager and requests the home feed for wiki 147 from
 * the rule's server without any further call from the test.
 */
package com.cydanix.singlewikia.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cydanix.testing.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SingleWikiaApplicationTest {

    /**
     * Request key as the rule's server records it: the host, a space, then the path. The id 147 is
     * the wiki whose empty feed the rule serves.
     */
    private static final String FEED_REQUEST = "services.cydanix.com /content-entity/content-feed/from-wiki-id/147";

    @Rule
    public final StandInServerRule server = new StandInServerRule().with("feeds.json", "{\"147\": []}");

    @Test
    public void startBuildsTheComponentAndPrefetchesTheHomeFeed() throws InterruptedException {
        // The application is created here, after the server started.
        SingleWikiaApplication app = (SingleWikiaApplication) RuntimeEnvironment.getApplication();

        assertNotNull(app.appComponent());
        assertNotNull(app.getComponentStateManager());
        // The prefetch runs off the test thread, so the test polls up to 500 times at 10 ms, about
        // five seconds, before it asserts.
        for (int i = 0; i < 500 && !server.getRequests().contains(FEED_REQUEST); i++) {
            Thread.sleep(10);
        }
        // The message lists every recorded request, so a failure shows what was fetched instead.
        assertTrue(server.getRequests().toString(), server.getRequests().contains(FEED_REQUEST));
    }
}
