/*
 * Static factory that exposes translators only through INamedQueryTranslator; the map overload
 * preloads parameters, while the other starts empty for later setParameter calls.
 */
package com.miterel.persistence.util;

import java.util.Map;

import javax.persistence.EntityManager;

public class NamedQueryTranslatorFactory {
    public static INamedQueryTranslator getInstance(EntityManager em, String namedQuery,
                                                    Map<String, String> parameter) {
        return new NamedQueryTranslator(em, namedQuery, parameter);
    }

    public static INamedQueryTranslator getInstance(EntityManager em, String namedQuery) {
        return new NamedQueryTranslator(em, namedQuery);
    }
}
