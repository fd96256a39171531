package com.cydanix.stub;

import java.io.IOException;

/**
 * The routes of one service or host group of the stand-in server.
 */
public interface Route {

    /**
     * Answers the request when it is one of this route's, and says whether it did.
     */
    boolean handle(StandInExchange exchange) throws IOException;
}
