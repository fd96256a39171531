package com.cydanix.api.model.discussion;

import java.io.Serializable;

/**
 * What the signed-in user may do with a post. A post that is being written grants nothing yet;
 * the reply screen, another part of the program, reads it.
 */
public class PostPermissions implements Serializable {
}
