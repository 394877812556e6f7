/*
 * Checks that Person.find translates to the same SQL whether its parameters are all chained or
 * partly passed in a map. Also checks that a CustomCriteria lambda restricts a criteria query. All
 * tests share one static EntityManager.
 */
package com.miterel.persistence;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.junit.Test;

import com.miterel.persistence.util.NamedQueryTranslatorFactory;

public class PersistenceTest {

    /**
     * The expected SQL inlines the bound values name 'Ann' and id 3, so both translation tests
     * must bind exactly these values.
     */
    private static final String SQL = "SELECT ID, NAME FROM PERSON WHERE ((NAME = 'Ann') AND (ID > 3))";

    private static final EntityManager em = Persistence.createEntityManagerFactory("test").createEntityManager();

    @Test
    public void translatesChainedParameters() {
        assertEquals(SQL, NamedQueryTranslatorFactory.getInstance(em, "Person.find")
                .setParameter("name", "Ann").setParameter("id", 3).getSqlString());
    }

    @Test
    public void translatesMapParameters() {
        // Only name comes from the map and id is still chained, yet the result must equal the
        // fully chained case.
        assertEquals(SQL, NamedQueryTranslatorFactory.getInstance(em, "Person.find",
                Collections.singletonMap("name", "Ann")).setParameter("id", 3).getSqlString());
    }

    @Test
    public void restrictsByCustomCriteria() {
        em.getTransaction().begin();
        em.persist(new Person(1, "Ann"));
        em.persist(new Person(2, "Bob"));
        em.persist(new Person(3, "Anna"));
        CustomCriteria<Person> customCriteria = (root, builder) -> builder.like(root.<String>get("name"), "Ann%");
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Person> query = builder.createQuery(Person.class);
        Root<Person> root = query.from(Person.class);
        // JPA's default AUTO flush writes the pending persists before this query runs, so it sees
        // them: Ann and Anna match "Ann%" and Bob does not, which gives 2.
        int found = em.createQuery(query.where(customCriteria.criteria(root, builder))).getResultList().size();
        // Rolling back before the assertion leaves none of the three rows in the shared database
        // and no transaction open, even when the assertion fails.
        em.getTransaction().rollback();
        assertEquals(2, found);
    }
}
