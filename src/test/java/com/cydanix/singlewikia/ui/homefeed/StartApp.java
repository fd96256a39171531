package com.cydanix.singlewikia.ui.homefeed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.commons.utils.FileUtils;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.social.HomeSocialFeedFragment;
import com.cydanix.singlewikia.social.SocialFeedRows;
import com.cydanix.singlewikia.ui.DeepLinkLoadActivity;
import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.stub.StandInServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import rx.functions.Func0;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): starts the stand-in server on the
 * data of stubs/data, launches the app under Robolectric at its launcher screen, HomeWikiActivity,
 * and prints the screen's title and each row of the feed it shows: the row's kind and its texts.
 * With -Durl=<link> it runs DeepLinkLoadActivity on that link instead and prints the intent it
 * started. With -Dconfig=<file> the app runs with that wiki configuration (the social feed's rows
 * show for stubs/data/social_wiki_configuration.json).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws IOException {
        StandInServer server = StandInServer.start(new File("stubs/data"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            String config = System.getProperty("config");
            if (config != null) {
                FileUtils.saveInternalFile(RuntimeEnvironment.getApplication(), ConfigHelper.CONFIGURATION_FILE,
                        new String(Files.readAllBytes(new File(config).toPath()), StandardCharsets.UTF_8));
            }
            String url = System.getProperty("url");
            if (url != null) {
                System.out.println(openLink(url).toUri(Intent.URI_INTENT_SCHEME));
                return;
            }
            HomeWikiActivity activity = Robolectric.setupActivity(HomeWikiActivity.class);
            System.out.println(activity.getSupportActionBar().getTitle());
            for (String row : showFeed(activity)) {
                System.out.println(row);
            }
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }

    private static Intent openLink(String url) {
        final DeepLinkLoadActivity activity = Robolectric.buildActivity(DeepLinkLoadActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        waitUntil(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Waits until the activity's feed (the home feed or the social feed) shows its rows, then
     * scrolls to each and describes it as "Kind: text | text", with the kind of the row's item and
     * the texts its views show.
     */
    static List<String> showFeed(HomeWikiActivity activity) {
        final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        final boolean social = fragment instanceof HomeSocialFeedFragment;
        final RecyclerView recyclerView = (RecyclerView) fragment.getView().findViewById(social ? R.id.post_list : R.id.recycler_view);
        waitUntil(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                return recyclerView.getAdapter().getItemCount() > 0
                        && (!social || SocialFeedRows.of((HomeSocialFeedFragment) fragment) != null);
            }
        });
        List<AdapterItem> items = social ? SocialFeedRows.of((HomeSocialFeedFragment) fragment)
                : ((HomeFeedFragment) fragment).presenter.feedAdapterItemsObservable().toBlocking().first();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            idle();
            rows.add(items.get(i).getClass().getSimpleName() + ": "
                    + texts(recyclerView.findViewHolderForAdapterPosition(i).itemView, new StringBuilder()));
        }
        return rows;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    static void waitUntil(Func0<Boolean> condition) {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!condition.call()) {
            throw new AssertionError("Timed out");
        }
    }
}
