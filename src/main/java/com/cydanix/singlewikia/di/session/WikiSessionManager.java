/*
 * Keeps the builder of the wiki's session component, given at construction, for building that
 * component later.
 */
package com.cydanix.singlewikia.di.session;

/**
 * Starts the wiki's session component.
 */
public class WikiSessionManager {

    private final WikiSessionComponent.Builder wikiComponentBuilder;

    public WikiSessionManager(WikiSessionComponent.Builder wikiComponentBuilder) {
        this.wikiComponentBuilder = wikiComponentBuilder;
    }
}
