/*
 * Contract for collecting query parameters and producing translated SQL text.
 */
package com.miterel.persistence.util;

public interface INamedQueryTranslator {
    NamedQueryTranslator setParameter(Object field, Object value);
    String getSqlString();
}
