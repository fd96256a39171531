/*
 * Exercises the component the running application builds. It checks which providers hand out one
 * shared instance and which re-read the saved configuration file on each call. It also covers how
 * the floating-button manager and the post notifier behave, and how the promo splash image is
 * fetched once and then reused. Each test takes the component from the application in setUp.
 * Overwriting the configuration file between calls is what moves the wiki from 147 to 148.
 */
package com.cydanix.singlewikia.di.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cydanix.api.provider.FeedRequestsProvider;
import com.cydanix.commons.fab.FabManager;
import com.cydanix.commons.utils.FileUtils;
import com.cydanix.discussions.helper.PostStateChangedNotifier;
import com.cydanix.library.ui.splash.ImageProvider;
import com.cydanix.library.ui.splash.SpecialPromoImageProvider;
import com.cydanix.library.ui.splash.WikiDetailsProvider;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.testing.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class DaggerAppComponentTest {

    /**
     * Configuration for wiki 148 with a forum module on site 148. Single quotes keep the literal
     * readable and are swapped for double quotes to make valid JSON.
     */
    private static final String CONFIG_148 = ("{'wiki': {'id': 148, 'domain': 'nebula.cydanix.com', 'langCode': 'de'},"
            + " 'modules': {'forum': [{'siteId': '148', 'domain': 'nebula.cydanix.com'}]}}").replace('\'', '"');

    /**
     * The server holds a promo image for wiki 147 only.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule().with("wikis.json", ("{'wikis': [{'id': 147,"
            + " 'image': 'http://vignette.cydanix.com/promo/147.png', 'imageData': 'AQID'}]}").replace('\'', '"'));

    private Context context;
    private DaggerAppComponent component;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Cast to the generated class so the tests can reach its provider fields directly, not
        // only the interface methods.
        component = (DaggerAppComponent) SingleWikiaApplication.get(context).appComponent();
    }

    @Test
    public void handsOutOneInstancePerSingletonAndRereadsTheWiki() throws Exception {
        assertSame(component.categoryManager(), component.categoryManager());
        assertSame(component.gdprManager(), component.gdprManager());
        assertSame(component.provideGlideOkHttp(), component.provideGlideOkHttp());
        // The image-loading client is its own singleton, separate from the general HTTP client.
        assertNotSame(component.provideOkHttpClientProvider.get(), component.provideGlideOkHttp());
        assertSame(component.provideCachedFeedRepositoryProvider.get(), component.provideFeedRepositoryProvider.get());
        FeedRequestsProvider feedRequests = component.feedRequestsProvider.get();
        ImageProvider imageProvider = component.provideImageProvider.get();
        // Before the file is rewritten, the site id comes from the configuration the app started
        // with.
        assertEquals("147", component.provideSiteIdProvider.get());

        // Writing the file alone changes what the next provider calls return; the component itself
        // is not rebuilt.
        FileUtils.saveInternalFile(context, ConfigHelper.CONFIGURATION_FILE, CONFIG_148);

        assertEquals(148, component.provideWikiDataProvider.get().getId());
        assertEquals("148", component.provideSiteIdProvider.get());
        // These two providers return the instances fetched before the switch, so they keep what
        // they were built with for wiki 147.
        assertSame(feedRequests, component.feedRequestsProvider.get());
        assertSame(imageProvider, component.provideImageProvider.get());
    }

    @Test
    public void fabFollowsTheConfiguredForumsAndNotifierReachesRegisteredListenersOnly() throws Exception {
        FabManager fabManager = component.provideFabVisibilityManagerProvider.get();
        // Visibility follows the forum list of the current configuration. At start site 147 has a
        // forum; after the rewrite only 148 does.
        assertTrue(fabManager.isFabVisible("147"));
        assertFalse(fabManager.isFabVisible("148"));
        FileUtils.saveInternalFile(context, ConfigHelper.CONFIGURATION_FILE, CONFIG_148);
        assertFalse(component.provideFabVisibilityManagerProvider.get().isFabVisible("147"));
        assertTrue(component.provideFabVisibilityManagerProvider.get().isFabVisible("148"));

        List<String> calls = new ArrayList<>();
        PostStateChangedNotifier notifier = component.postStateChangedNotifierProvider.get();
        PostStateChangedNotifier.OnPostStateChangedListener registered = listener("registered", calls);
        PostStateChangedNotifier.OnPostStateChangedListener unregistered = listener("unregistered", calls);
        notifier.registerOnPostStateChangedListener(registered, 1L);
        notifier.registerOnPostStateChangedListener(unregistered, 2L);
        // Unregistering before any notification leaves only the first listener to record calls.
        // The last unregister removes that listener too.
        notifier.unregisterOnPostStateChangedListener(unregistered);
        notifier.notifyRebindPost("p1");
        notifier.notifyRebindAllPosts();
        notifier.unregisterOnPostStateChangedListener(registered);
        // There is one entry per notification, both from the registered listener: the single-post
        // call first, then the rebind-all call.
        assertEquals(Arrays.asList("registered p1", "registered all"), calls);
    }

    @Test
    public void promoImageIsDownloadedOnceThenServedFromStorage() throws Exception {
        ImageProvider imageProvider = component.provideImageProvider.get();

        File first = awaitImage(imageProvider);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(first.toPath()));
        // A second load returns the same stored file. The count of two counted requests shows that
        // the second load, served from storage, added none.
        assertEquals(first, awaitImage(imageProvider));
        assertEquals(2, promoRequests());

        // Another site gets neither the stored image nor one the server doesn't have.
        assertNull(awaitImage(new SpecialPromoImageProvider("148", component.provideImageStorageProvider.get(),
                new WikiDetailsProvider(), Schedulers.io())));
        // Site 148 adds exactly one counted request and yields null, not the file stored for 147.
        assertEquals(3, promoRequests());
    }

    /**
     * Counts the recorded requests whose text names the wiki details path or a promo image path.
     */
    private int promoRequests() {
        int count = 0;
        for (String request : server.getRequests()) {
            count += request.contains("/Wikis/Details") || request.contains("/promo/") ? 1 : 0;
        }
        return count;
    }

    /**
     * Subscribes and waits for completion, idling the main looper each round because results may
     * be delivered there. It returns the emitted file, or null if the observable completed without
     * emitting.
     */
    private static File awaitImage(ImageProvider imageProvider) throws InterruptedException {
        // One-element arrays let the anonymous callbacks write results that the enclosing method
        // can read.
        final File[] image = new File[1];
        final boolean[] completed = new boolean[1];
        imageProvider.loadImage()
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        completed[0] = true;
                    }
                })
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        image[0] = file;
                    }
                });
        // At most 500 rounds of 10 ms, about five seconds.
        for (int i = 0; i < 500 && !completed[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(completed[0]);
        return image[0];
    }

    /**
     * Builds a listener that adds its name plus the post id, or plus "all", to the shared list.
     * The not-exists callbacks record nothing.
     */
    private static PostStateChangedNotifier.OnPostStateChangedListener listener(final String name, final List<String> calls) {
        return new PostStateChangedNotifier.OnPostStateChangedListener() {
            @Override
            public void onRebindOnePostItem(String postId) {
                calls.add(name + " " + postId);
            }

            @Override
            public void onRebindAllPostItems() {
                calls.add(name + " all");
            }

            @Override
            public void onPostNotExists(String postId, String domain) {
            }

            @Override
            public void onThreadNotExists(String threadId, String domain) {
            }
        };
    }
}
