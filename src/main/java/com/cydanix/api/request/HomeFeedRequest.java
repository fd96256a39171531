/*
 * Fetches the content feed for one wiki id from the content-entity service and turns the
 * HomeFeedResponseDTO into a HomeFeedResponse of FeedItem models. transform sends a successful
 * reply to transformStatic; a failed one becomes a response that carries only its status code.
 * transformStatic walks the items in order and sends each one, by its contentType string, to a
 * converter for that type. If an item's type is unmatched or its converter throws, the item
 * becomes null and is skipped, so one bad item does not sink the whole feed. Each converter checks
 * its type with checkState and fills ProfileData from the first author when authors exist, or else
 * from metadata fields.
 */
package com.cydanix.api.request;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.cydanix.api.WikiaApi;
import com.cydanix.api.model.homefeed.FeedDiscussionThread;
import com.cydanix.api.model.homefeed.FeedFandomArticle;
import com.cydanix.api.model.homefeed.FeedImage;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.model.homefeed.FeedItemDTO;
import com.cydanix.api.model.homefeed.FeedVideo;
import com.cydanix.api.model.homefeed.FeedWikiArticle;
import com.cydanix.api.model.homefeed.ProfileData;
import com.cydanix.api.model.homefeed.RelatedArticle;
import com.cydanix.api.request.base.BaseGsonRequest;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.response.feed.HomeFeedResponse;
import com.cydanix.api.response.feed.HomeFeedResponseDTO;
import com.cydanix.api.util.Preconditions;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeFeedRequest extends BaseGsonRequest<HomeFeedRequest, HomeFeedResponseDTO, HomeFeedResponse> {

    /**
     * A named logger used only by logError for items that fail to convert.
     */
    private static final Logger DTO_LOGGER = Logger.getLogger("wikia-dto");
    @NotNull
    private final String wikiId;

    public HomeFeedRequest(@NotNull String wikiId) {
        super(BaseRequest.HttpMethod.GET);
        // The id goes through Preconditions.checkNotEmpty before being stored, because it becomes
        // part of the URL path.
        this.wikiId = Preconditions.checkNotEmpty(wikiId);
    }

    @Override
    protected Type getResponseType() {
        return HomeFeedResponseDTO.class;
    }

    @Override
    protected String getBaseUrl() {
        // The wiki id is appended to the path, so id "831" gives "content-feed/from-wiki-id/831"
        // under the CONTENT_ENTITY service's base.
        return getUrlBuilder(BaseRequest.Service.CONTENT_ENTITY, "content-feed/from-wiki-id/" + wikiId).build();
    }

    @Override
    protected HomeFeedResponse transform(HomeFeedResponseDTO dto) {
        // A reply that is not successful keeps only its status code and is never walked for items.
        return dto.isSuccess() ? transformStatic(dto) : new HomeFeedResponse(dto.getStatusCode());
    }

    /**
     * Static and public so a DTO can be converted without a request instance. Item order is kept,
     * and null results from transformFeedItemDTO are left out.
     */
    public static HomeFeedResponse transformStatic(HomeFeedResponseDTO dto) {
        final ImmutableList.Builder<FeedItem> feedItems = new ImmutableList.Builder<>();
        for (final FeedItemDTO feedItemDTO : dto.content) {
            final FeedItem feedItem = transformFeedItemDTO(feedItemDTO);
            if (feedItem != null) feedItems.add(feedItem);
        }
        return new HomeFeedResponse(feedItems.build(), dto.getStatusCode());
    }

    /**
     * Returns an empty list when relatedContent or its wikiArticles is null. Each related article
     * is converted on its own, and a failing one is logged and skipped while the rest are kept.
     */
    private static List<FeedWikiArticle> getRelatedWikiArticles(FeedItemDTO feedItemDTO) {
        if (feedItemDTO.relatedContent == null || feedItemDTO.relatedContent.wikiArticles == null) {
            return Collections.emptyList();
        }
        final ImmutableList.Builder<FeedWikiArticle> articles = new ImmutableList.Builder<>();
        for (FeedItemDTO.ContentWrapper contentWrapper : feedItemDTO.relatedContent.wikiArticles) {
            try {
                articles.add(transformWikiArticle(contentWrapper.content));
            } catch (Exception e) {
                logError(feedItemDTO, e);
            }
        }
        return articles.build();
    }

    /**
     * Logs only when WikiaApi has both logging and debug mode on; otherwise the failure passes
     * silently. The message names the outer item's content type, even when the failing part is a
     * related article.
     */
    private static void logError(FeedItemDTO feedItemDTO, Exception e) {
        final WikiaApi api = WikiaApi.get();
        if (api.isLogEnable() && api.isDebugMode())
            DTO_LOGGER.log(Level.WARNING,
                    "Exception occurred while parsing a feed item of type: " + feedItemDTO.content.contentType,
                    e);
    }

    @Nullable
    private static FeedItem transformFeedItemDTO(FeedItemDTO feedItemDTO) {
        try {
            // A contentType matching none of the cases leaves the switch and returns null without
            // logging. A null contentType throws NullPointerException from the string switch,
            // which is caught and logged.
            switch (feedItemDTO.content.contentType) {
                case "Fandom Article":
                    return transformFandomArticle(feedItemDTO);
                case "Discussion Thread":
                    return transformDiscussionThread(feedItemDTO);
                case "Wiki Article":
                    return transformWikiArticle(feedItemDTO.content);
                case "Wiki Image":
                    return transformWikiImage(feedItemDTO);
                case "Wiki Video":
                    return transformWikiVideo(feedItemDTO);
            }
        } catch (Exception e) {
            logError(feedItemDTO, e);
        }
        return null;
    }


    /**
     * checkState throws IllegalStateException when called with any other type. Only the first
     * author is used, and profileData stays null when authors is null. A null contentMetadata or
     * an empty authors array throws here; through transformFeedItemDTO that drops the item.
     */
    public static FeedFandomArticle transformFandomArticle(FeedItemDTO feedItemDTO) {
        com.google.common.base.Preconditions.checkState("Fandom Article".equals(feedItemDTO.content.contentType),
                "Item type should be CONTENT_TYPE_FANDOM_ARTICLE");

        final FeedItemDTO.Content contentDTO = feedItemDTO.content;
        final FeedItemDTO.ContentMetadata metadataDTO = feedItemDTO.content.contentMetadata;
        final FeedItemDTO.Author authorDTO = contentDTO.authors != null ? contentDTO.authors[0] : null;
        final List<FeedWikiArticle> articles = getRelatedWikiArticles(feedItemDTO);
        ProfileData profileData = null;
        if (authorDTO != null) {
            profileData = new ProfileData(authorDTO.externalUserId,
                    authorDTO.username,
                    authorDTO.avatar != null ? authorDTO.avatar.src : null);
        }

        return new FeedFandomArticle(contentDTO.id,
                contentDTO.url,
                contentDTO.title,
                contentDTO.image,
                contentDTO.getModificationDate(),
                metadataDTO.itemAbstract,
                profileData,
                articles);
    }

    public static FeedDiscussionThread transformDiscussionThread(FeedItemDTO feedItemDTO) {
        com.google.common.base.Preconditions.checkState("Discussion Thread".equals(feedItemDTO.content.contentType),
                "Item type should be CONTENT_TYPE_DISCUSSION_THREAD");

        final FeedItemDTO.Content contentDTO = feedItemDTO.content;
        final FeedItemDTO.Author authorDTO = contentDTO.authors != null ? contentDTO.authors[0] : null;
        final FeedItemDTO.ContentMetadata metadataDTO = contentDTO.contentMetadata;
        // The user id comes from the author only when its userType is "Wikia"; any other author
        // type falls back to metadata authorId. For example, an author of another type gives
        // metadata authorId but still the author's own username.
        final String userId = authorDTO != null && "Wikia".equals(authorDTO.userType) ?
                authorDTO.externalUserId : metadataDTO.authorId;

        final ProfileData authorData = new ProfileData(
                userId,
                authorDTO != null ? authorDTO.username : metadataDTO.authorName,
                authorDTO != null ? authorDTO.avatar != null ? authorDTO.avatar.src : null : metadataDTO.authorAvatarUrl);

        return new FeedDiscussionThread(contentDTO.id,
                contentDTO.url,
                contentDTO.title,
                contentDTO.image,
                contentDTO.getModificationDate(),
                metadataDTO.itemAbstract,
                metadataDTO.category,
                authorData,
                metadataDTO.getCreationDate());
    }

    /**
     * Takes a Content rather than a whole item, so getRelatedWikiArticles can reuse it for related
     * content wrappers. The profile carries only the last editor's username, with no id and no
     * avatar.
     */
    public static FeedWikiArticle transformWikiArticle(FeedItemDTO.Content contentDTO) {
        com.google.common.base.Preconditions.checkState("Wiki Article".equals(contentDTO.contentType),
                "Item type should be CONTENT_TYPE_WIKI_ARTICLE");

        final FeedItemDTO.ContentMetadata metadataDTO = contentDTO.contentMetadata;

        final ProfileData profileData = new ProfileData(
                null,
                metadataDTO.lastEditorUsername,
                null);
        return new FeedWikiArticle(
                contentDTO.id,
                contentDTO.url,
                contentDTO.title,
                contentDTO.image,
                contentDTO.getModificationDate(),
                metadataDTO.itemAbstract,
                profileData);
    }

    public static FeedImage transformWikiImage(FeedItemDTO feedItemDTO) {
        com.google.common.base.Preconditions.checkState("Wiki Image".equals(feedItemDTO.content.contentType),
                "Item type should be CONTENT_TYPE_WIKI_IMAGE");

        final FeedItemDTO.Content contentDTO = feedItemDTO.content;
        final FeedItemDTO.ContentMetadata metadataDTO = contentDTO.contentMetadata;
        final FeedItemDTO.Article[] relatedArticlesDTOs = contentDTO.relatedArticles;
        // Stays null, not empty, when the DTO has no related articles. An empty array gives an
        // empty list.
        final ImmutableList<RelatedArticle> relatedArticles;
        if (relatedArticlesDTOs != null) {
            final ImmutableList.Builder<RelatedArticle> relatedArticlesBuilder = new ImmutableList.Builder<>();
            for (final FeedItemDTO.Article article : contentDTO.relatedArticles) {
                relatedArticlesBuilder.add(new RelatedArticle(article.title, article.url, article.image));
            }
            relatedArticles = relatedArticlesBuilder.build();
        } else {
            relatedArticles = null;
        }
        final ProfileData profileData;
        // Only the first author is used. No author list means a null profile rather than a
        // metadata fallback, unlike threads and videos.
        if (contentDTO.authors != null) {
            final FeedItemDTO.Author authorDTO = contentDTO.authors[0];
            profileData = new ProfileData(authorDTO.externalUserId,
                    authorDTO.username,
                    authorDTO.avatar != null ? authorDTO.avatar.src : null);
        } else {
            profileData = null;
        }

        // No title is passed on for images, only the image, its width and height, and the related
        // articles.
        return new FeedImage(contentDTO.id,
            contentDTO.url,
            contentDTO.image,
            metadataDTO.width,
            metadataDTO.height,
            contentDTO.getModificationDate(),
            profileData,
            relatedArticles);
    }

    public static FeedVideo transformWikiVideo(FeedItemDTO feedItemDTO) {
        com.google.common.base.Preconditions.checkState("Wiki Video".equals(feedItemDTO.content.contentType),
                "Item type should be CONTENT_TYPE_WIKI_VIDEO");

        final FeedItemDTO.Content contentDTO = feedItemDTO.content;
        final FeedItemDTO.Author authorDTO = contentDTO.authors != null ? contentDTO.authors[0] : null;
        final FeedItemDTO.ContentMetadata metadataDTO = contentDTO.contentMetadata;
        // Uses the same choice as discussion threads: externalUserId for a "Wikia" author,
        // otherwise the metadata uploaderUserId.
        final String userId = authorDTO != null && "Wikia".equals(authorDTO.userType) ?
                authorDTO.externalUserId : metadataDTO.uploaderUserId;
        final String username = authorDTO != null ? authorDTO.username : metadataDTO.uploader;
        // A video with no usable username throws with its videoId in the message.
        // transformFeedItemDTO catches this, logs it and drops the item.
        if (Strings.isNullOrEmpty(username)) {
            throw new IllegalStateException("Author name is required. Video id: " + metadataDTO.videoId);
        }
        final ProfileData authorData = new ProfileData(
            userId,
            username,
            authorDTO != null ? authorDTO.avatar != null ? authorDTO.avatar.src : null : metadataDTO.uploaderAvatar);

        return new FeedVideo(contentDTO.id,
                contentDTO.url,
            contentDTO.title,
            contentDTO.image,
            contentDTO.getModificationDate(),
            metadataDTO.description,
            authorData,
            metadataDTO.duration,
            metadataDTO.videoProvider,
            metadataDTO.videoId);
    }

    @Override
    protected HomeFeedRequest self() {
        return this;
    }
}
