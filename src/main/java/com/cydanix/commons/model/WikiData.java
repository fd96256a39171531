package com.cydanix.commons.model;

import java.util.List;

/**
 * A wiki: its id, domain, language code, name and the namespaces of its articles and categories.
 */
public class WikiData {

    private int id;
    private String domain;
    private String langCode;
    private String name;
    private List<Integer> articleNamespaces;
    private List<Integer> categoryNamespaces;

    public int getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getArticleNamespaces() {
        return articleNamespaces;
    }

    public List<Integer> getCategoryNamespaces() {
        return categoryNamespaces;
    }
}
