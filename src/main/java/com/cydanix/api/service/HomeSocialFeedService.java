package com.cydanix.api.service;

import com.cydanix.api.model.discussion.SocialFeedPage;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The discussions service: pages of a social feed and the upvotes of posts. A null query value is
 * left out of the request.
 */
public interface HomeSocialFeedService {

    @GET("feeds/{feedId}")
    Observable<SocialFeedPage> getFeed(@Path("feedId") String feedId,
                                       @Query("cursor") String cursor,
                                       @Query("userId") String userId);

    @PUT("{siteId}/votes/post/{postId}")
    Observable<Void> upVote(@Path("siteId") String siteId,
                            @Path("postId") String postId,
                            @Query("userId") String userId);

    @DELETE("{siteId}/votes/post/{postId}")
    Observable<Void> downVote(@Path("siteId") String siteId,
                              @Path("postId") String postId,
                              @Query("userId") String userId);
}
