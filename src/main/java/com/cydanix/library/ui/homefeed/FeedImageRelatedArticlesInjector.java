/*
 * Tracks which feed images have been clicked and splices a related-article item after each of them
 * in a stream of feed lists. Clicks pushed into the observer from feedImageClickObserver are
 * de-duplicated, filtered to images that have related articles and folded into a growing set held
 * by a behavior subject. wrap combines that set with the incoming lists, so every new list and
 * every newly added image yields a rebuilt list. A single related article becomes one photo
 * article, while several become a carousel of at most ten wiki articles.
 */
package com.cydanix.library.ui.homefeed;

import com.appunite.rx.internal.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.cydanix.api.model.homefeed.BaseFeedItem;
import com.cydanix.api.model.homefeed.FeedCarouselFeedImage;
import com.cydanix.api.model.homefeed.FeedImage;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.model.homefeed.FeedPhotoWikiArticle;
import com.cydanix.api.model.homefeed.FeedWikiArticle;
import com.cydanix.api.model.homefeed.ProfileData;
import com.cydanix.api.model.homefeed.RelatedArticle;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@Singleton
public class FeedImageRelatedArticlesInjector {

    /**
     * Raw click events arrive here through feedImageClickObserver and feed the chain set up in the
     * constructor.
     */
    private final PublishSubject<FeedImage> feedImageSubject = PublishSubject.create();
    /**
     * Starts with an empty set so combineLatest in wrap can emit as soon as the first list
     * arrives, before any click.
     */
    private final BehaviorSubject<Set<FeedImage>> feedImageSetSubject = BehaviorSubject.create(Sets.newHashSet());

    @Inject
    public FeedImageRelatedArticlesInjector() {

        // distinct drops a repeat of an image already seen, by equals and hashCode, and images
        // with no related articles never reach the set.
        feedImageSubject
                .distinct()
                .filter(new Func1<FeedImage, Boolean>() {
                    @Override
                    public Boolean call(FeedImage feedImage) {
                        return !feedImage.getRelatedArticles().isEmpty();
                    }
                })
                .map(new Func1<FeedImage, Set<FeedImage>>() {
                    @Override
                    public Set<FeedImage> call(FeedImage feedImage) {
                        // Copies the current set before adding, so a set already handed to wrap's
                        // subscribers is not changed under them.
                        final Set<FeedImage> imageSet = new HashSet<>(feedImageSetSubject.getValue());
                        imageSet.add(feedImage);
                        return imageSet;
                    }
                })
                .subscribe(feedImageSetSubject);

    }

    /**
     * Injects Related Articles into given observable
     */
    public Observable<List<BaseFeedItem>> wrap(final Observable<List<BaseFeedItem>> listObservable) {
        return Observable.combineLatest(
                listObservable,
                feedImageSetSubject,
                new Func2<List<BaseFeedItem>, Set<FeedImage>, List<BaseFeedItem>>() {
                    @Override
                    public List<BaseFeedItem> call(List<BaseFeedItem> items, Set<FeedImage> feedImages) {
                        final ImmutableList.Builder<BaseFeedItem> baseFeedItems = ImmutableList.builder();
                        for (BaseFeedItem item : items) {
                            baseFeedItems.add(item);
                            // Only images present in the clicked set get a related item, placed
                            // directly after the image.
                            if (item instanceof FeedImage && feedImages.contains(item)) {
                                final FeedImage feedImage = (FeedImage) item;
                                BaseFeedItem relatedItem = getRelatedItem(feedImage);
                                // Skips the related item when the list already holds an equal
                                // item, for example when the feed itself contains it.
                                if (!items.contains(relatedItem)) {
                                    baseFeedItems.add(relatedItem);
                                }
                            }
                        }
                        return baseFeedItems.build();
                    }
                }
        );
    }

    /**
     * Forms related article out of image. If related articles point to just one, then it returns just one they point to,
     * rather than some carousel with single one
     */
    private BaseFeedItem getRelatedItem(final FeedImage feedImage) {
        final List<RelatedArticle> relatedArticles = feedImage.getRelatedArticles();
        if (relatedArticles.size() == 1) {
            final RelatedArticle relatedArticle = relatedArticles.get(0);
            // The id comes from hashing the image and the article together, so the same pair
            // always yields the same id.
            final String id = String.valueOf(Objects.hashCode(feedImage, relatedArticle));
            return new FeedPhotoWikiArticle(id, relatedArticle.getUrl(), relatedArticle.getTitle(), relatedArticle.getImage(), new Date(), "", new ProfileData(null, "Related", null));
        } else {
            final List<FeedItem> relatedFeedItems = getFeedRelatedArticles(relatedArticles);
            return new FeedCarouselFeedImage(relatedFeedItems);
        }
    }

    public Observer<FeedImage> feedImageClickObserver() {
        return feedImageSubject;
    }

    private List<FeedItem> getFeedRelatedArticles(List<RelatedArticle> relatedArticles) {
        final ImmutableList.Builder<FeedItem> items = ImmutableList.builder();
        // Caps the carousel at ten entries; with 15 related articles only the first 10 are used.
        final int count = Math.min(10, relatedArticles.size());
        for (int i = 0; i < count; i++) {
            items.add(createWikiArticle(relatedArticles.get(i)));
        }
        return items.build();
    }

    private FeedWikiArticle createWikiArticle(RelatedArticle relatedArticle) {
        final ProfileData profileData = new ProfileData(null, "Related", null);
        return new FeedWikiArticle(String.valueOf(relatedArticle.hashCode()), relatedArticle.getUrl(),
                relatedArticle.getTitle(), relatedArticle.getImage(), new Date(), "", profileData);
    }

}
