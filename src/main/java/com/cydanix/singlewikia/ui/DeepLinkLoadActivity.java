/*
 * Resolves the URL of an incoming deep link into an Intent for the screen it points to, starts
 * that screen and closes itself. Resolution runs on a Bolts background task. DeeplinkActionFactory
 * is asked first, and only when it returns null does DeepLinkParser fill a blank Intent and a
 * TrackingData, which may trigger an analytics event chosen by page namespace. A continuation on
 * the UI thread then starts the result as a new task and finishes without a transition.
 */
package com.cydanix.singlewikia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import bolts.Continuation;
import bolts.Task;

import com.cydanix.commons.model.WikiData;
import com.cydanix.discussions.invitefriends.InviteFriendsBridge;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.actions.factory.DeeplinkActionFactory;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.config.WikiPreferences;
import com.cydanix.singlewikia.deeplink.DeepLinkParser;
import com.cydanix.singlewikia.deeplink.TrackingData;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.Callable;

public class DeepLinkLoadActivity extends AppCompatActivity {

    private static final String CONTEXT_NAME = "DeepLink";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink_load);
        // A restored instance skips handling, so recreating the activity does not open the target
        // a second time.
        if (savedInstanceState == null && getIntent() != null) {
            handleIntent(getIntent());
        }
    }

    private void handleIntent(Intent intent) {
        boolean internalIntent = getIntent().getBooleanExtra("internalIntent", false);
        boolean ignoreMainPage = getIntent().getBooleanExtra("ignoreMainPage", false);
        // The main page is skipped only when the intent is marked internal and also asks for it;
        // each extra defaults to false.
        final boolean internalIgnoreMainPage = internalIntent && ignoreMainPage;
        final String url = intent.getDataString();
        final Context context = getBaseContext();

        Task.call(new Callable<Intent>() {
            @Override
            public Intent call() {
                InviteFriendsBridge inviteFriendsBridge = SingleWikiaApplication.get(getBaseContext())
                        .appComponent().inviteFriendsBridge();
                // A non-null intent from the factory wins outright, so such links are neither
                // parsed nor tracked.
                Intent starterIntent = new DeeplinkActionFactory(context, inviteFriendsBridge).getDeeplinkActivityIntent(context, url);

                if (starterIntent != null) {
                    return starterIntent;
                }

                DeepLinkParser parser = new DeepLinkParser(context, new WikiPreferences(context));
                Intent wikiaIntent = new Intent();
                TrackingData trackingData = new TrackingData();
                // The parser writes into both wikiaIntent and trackingData, which are read
                // afterwards.
                parser.setDeepLinkToIntent(wikiaIntent, trackingData, url, internalIgnoreMainPage);

                if (trackingData.shouldTrack()) {
                    // Tracking runs here on the background thread, before the result reaches the
                    // UI continuation.
                    trackIntent(trackingData);
                }

                return wikiaIntent;
            }
        }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<Intent, Void>() {
                    @Override
                    public Void then(Task<Intent> task) {
                        // A link that could not be resolved starts nothing and closes this screen.
                        if (task.isFaulted()) {
                            finish();
                            return null;
                        }
                        // getResult returns the same Intent both times, so the flag and extra
                        // added here are on the one started below.
                        task.getResult()
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("noAnimation", true);

                        startActivity(task.getResult());
                        finish();
                        // Called after finish with zero for both animations, so closing this
                        // screen shows no transition.
                        overridePendingTransition(0, 0);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    private void trackIntent(TrackingData trackingData) {
        WikiPreferences wikiPreferences = new WikiPreferences(this);
        WikiData trackedWikiData = wikiPreferences.getWikiDataForDomain(trackingData.getDomain());
        // When no wiki data is stored for the domain, fixed single-namespace lists stand in for
        // both the article check and the category check.
        final Collection<Integer> trackedArticleNamespaces = trackedWikiData != null ? trackedWikiData.getArticleNamespaces() : Collections.singletonList(0);
        final Collection<Integer> trackedCategoryNamespaces = trackedWikiData != null ? trackedWikiData.getCategoryNamespaces() : Collections.singletonList(14);
        int trackedNamespace = trackingData.getNamespace();

        // The article test runs first, so a namespace found in both lists is tracked as an article
        // view; namespace 500 is always treated as an article.
        if (trackedNamespace == 500 ||
            trackedArticleNamespaces.contains(trackedNamespace)) {
            TrackerUtil.articleViewed(trackingData.getDomain(),
                    trackingData.getPageTitle(),
                    CONTEXT_NAME,
                    CONTEXT_NAME);
        } else if (trackedCategoryNamespaces.contains(trackedNamespace)) {
            TrackerUtil.categoryViewed(trackingData.getDomain(),
                    trackingData.getPageTitle(),
                    CONTEXT_NAME);
        } else {
            // Any other namespace is reported together with its raw number.
            TrackerUtil.unknownDeepLinkOpened(trackingData.getDomain(),
                trackingData.getPageTitle(),
                trackingData.getNamespace());
        }
    }
}
