package com.cydanix.api.response.feed;

import com.cydanix.api.model.homefeed.FeedItemDTO;
import com.cydanix.api.response.BaseResponse;

import java.util.List;

/**
 * The content feed as the content service sends it.
 */
public class HomeFeedResponseDTO extends BaseResponse {

    public List<FeedItemDTO> content;
}
