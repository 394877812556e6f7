/*
 * Turns a JPA named query into the SQL text EclipseLink would run, with the collected parameter
 * values substituted. The values accumulate in one DatabaseRecord, filled by the map constructor
 * or by chained setParameter calls. getSqlString reads that record each time it is called, so
 * parameters must be set before translating.
 */
package com.miterel.persistence.util;

import java.util.Iterator;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.jpa.EJBQueryImpl;
import org.eclipse.persistence.jpa.JpaEntityManager;
import org.eclipse.persistence.queries.DatabaseQuery;
import org.eclipse.persistence.sessions.DatabaseRecord;
import org.eclipse.persistence.sessions.Session;

public class NamedQueryTranslator implements INamedQueryTranslator {

    private EntityManager em;

    private String namedQuery;

    /**
     * Parameter values keyed by field name, bound into the SQL at translation time.
     */
    private DatabaseRecord recordWithValues;

    public NamedQueryTranslator(EntityManager em, String namedQuery) {
        this.em = em;
        this.namedQuery = namedQuery;
        this.recordWithValues = new DatabaseRecord();
    }

    public NamedQueryTranslator(EntityManager em, String namedQuery, Map<String, String> parameter) {
        this(em, namedQuery);

        Iterator<Map.Entry<String, String>> it = parameter.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            recordWithValues.add(new DatabaseField(pairs.getKey()),
                    pairs.getValue());
        }
    }

    @Override
    public NamedQueryTranslator setParameter(Object field, Object value) {
        // field is named via toString; returning this lets calls chain.
        this.recordWithValues.add(new DatabaseField(field.toString()), value);
        return this;
    }

    @Override
    public String getSqlString() {
        Query query = em.createNamedQuery(namedQuery);
        Session session = em.unwrap(JpaEntityManager.class).getActiveSession();

        // The cast requires EclipseLink's JPA implementation; any other provider's Query throws
        // ClassCastException here.
        DatabaseQuery databaseQuery = ((EJBQueryImpl<?>) query).getDatabaseQuery();
        return databaseQuery.getTranslatedSQLString(session, recordWithValues);
    }


}
