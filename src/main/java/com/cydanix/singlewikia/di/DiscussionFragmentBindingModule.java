package com.cydanix.singlewikia.di;

import com.cydanix.discussions.session.DiscussionSessionComponent;

/**
 * The discussion fragments are injected through DiscussionSessionComponent.
 */
@dagger.Module(subcomponents = DiscussionSessionComponent.class)
public abstract class DiscussionFragmentBindingModule {
}
