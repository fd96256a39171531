/*
 * Hosts one of two screens in the same content view. With a domain extra it fills the content view
 * with a RecyclerView of top articles loaded off the main thread; otherwise it shows the fragment
 * from the home bottom-bar provider under the wiki's name. The content fragment is asked in
 * onStart whether the floating button shows, and is told when the thread opened by that button
 * ends with a result other than cancelled. Fragments reach the app bar and the content view's
 * scrolling behaviour through the two callback interfaces, and the articles subscription is
 * released in onDestroy.
 */
package com.cydanix.singlewikia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.cydanix.api.model.Article;
import com.cydanix.commons.fab.OnFabActionCompletedListener;
import com.cydanix.commons.listeners.AppBarLayoutCallback;
import com.cydanix.commons.listeners.BehaviorCallback;
import com.cydanix.commons.listeners.HasFloatingActionButton;
import com.cydanix.commons.model.WikiData;
import com.cydanix.library.adapter.TrendingAdapter;
import com.cydanix.discussions.ui.DiscussionsReplyActivity;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.module.ModulesHelper;
import com.cydanix.singlewikia.search.toparticles.TopArticlesRequestProvider;
import com.cydanix.singlewikia.ui.bottombar.HomeBottomBarProvider;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The launcher: an app bar with the wiki's name over the home tab's fragment. Opened with
 * getArticlesIntent it lists the wiki's top articles instead.
 */
public class HomeWikiActivity extends AppCompatActivity implements AppBarLayoutCallback, BehaviorCallback {

    /**
     * The intent extra holding a wiki domain; its presence is what switches onCreate to the
     * top-articles screen.
     */
    private static final String KEY_ARTICLES_DOMAIN = "articlesDomain";

    /**
     * Identifies the create-thread result in onActivityResult; any other request code is ignored
     * there.
     */
    private static final int REQUEST_CODE_CREATE_THREAD = 155;

    private AppBarLayout appBarLayout;

    private View content;

    private View floatingActionButton;

    /**
     * Set only on the top-articles path and null otherwise, which is why onDestroy checks it.
     */
    private Subscription articlesSubscription;

    public static Intent getArticlesIntent(Context context, WikiData wikiData) {
        return new Intent(context, HomeWikiActivity.class).putExtra(KEY_ARTICLES_DOMAIN, wikiData.getDomain());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_wiki);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        content = findViewById(R.id.content);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The click handler is set on both paths; whether the button is visible is decided in
        // onStart.
        floatingActionButton = findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCreateThread();
            }
        });

        String articlesDomain = getIntent().getStringExtra(KEY_ARTICLES_DOMAIN);
        // A non-null domain means the activity was opened through getArticlesIntent.
        if (articlesDomain != null) {
            setTitle(R.string.top_articles);
            showTopArticles(articlesDomain);
        } else {
            setTitle(new ConfigHelper(this).getWikiData().getName());
            // After a configuration change the fragment manager restores the fragment itself.
            if (savedInstanceState == null) {
                // The fragment goes into the content container, which onStart and onActivityResult
                // later query by the same id.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, new HomeBottomBarProvider(SingleWikiaApplication.get(this)
                                .appComponent().homeModuleDataProvider()).provide().createFragment(this))
                        .commit();
            }
        }
    }

    /**
     * The floating button shows while the tab's fragment asks for it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so a fragment's answer is read again each time the activity
        // returns. On the top-articles path the container holds no fragment, the instanceof test
        // fails and the button stays hidden.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        boolean showFab = fragment instanceof HasFloatingActionButton
                && ((HasFloatingActionButton) fragment).displayFloatingActionButton();
        floatingActionButton.setVisibility(showFab ? View.VISIBLE : View.GONE);
    }

    /**
     * A new thread in the discussions of the social feed's site, on that site's domain.
     */
    private void openCreateThread() {
        // The thread is created on the social feed's site, and the forum payload looked up by that
        // same id supplies the domain.
        String siteId = SingleWikiaApplication.get(this).appComponent().homeModuleDataProvider().getSocialFeedId();
        String domain = new ModulesHelper(this).getForumPayloadForSiteId(siteId).getDomain();
        // The result comes back to onActivityResult under REQUEST_CODE_CREATE_THREAD.
        startActivityForResult(DiscussionsReplyActivity.getCreateThreadWithContentIntent(this, siteId, domain,
                "homefeed", "fab", null), REQUEST_CODE_CREATE_THREAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // Any result other than cancelled counts as completion, so RESULT_OK and custom codes both
        // notify the fragment; a fragment without the listener interface is skipped.
        if (requestCode == REQUEST_CODE_CREATE_THREAD && resultCode != RESULT_CANCELED
                && fragment instanceof OnFabActionCompletedListener) {
            ((OnFabActionCompletedListener) fragment).onFabActionCompleted();
        }
    }

    private void showTopArticles(String domain) {
        // The list is built in code and added as a child of the content view, which must be a
        // ViewGroup for the cast below to hold.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final TrendingAdapter adapter = new TrendingAdapter(this);
        recyclerView.setAdapter(adapter);
        ((ViewGroup) content).addView(recyclerView);
        articlesSubscription = new TopArticlesRequestProvider(domain).topArticlesRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Article>>() {
                    @Override
                    public void call(List<Article> articles) {
                        adapter.setItems(articles);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (articlesSubscription != null) {
            // Stops a request still in flight so its callback does not reach the adapter after the
            // activity is destroyed.
            articlesSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public void clearScrollingBehavior() {
        // A null behaviour removes the scroll coupling between the content and the app bar.
        setContentBehavior(null);
    }

    @Override
    public void addScrollingBehavior(CoordinatorLayout.Behavior behavior) {
        setContentBehavior(behavior);
    }

    /**
     * Both callbacks come through here. The content must be a child of a CoordinatorLayout for the
     * cast to hold, and requestLayout makes the new behaviour apply on the next layout pass.
     */
    private void setContentBehavior(CoordinatorLayout.Behavior behavior) {
        ((CoordinatorLayout.LayoutParams) content.getLayoutParams()).setBehavior(behavior);
        content.requestLayout();
    }
}
