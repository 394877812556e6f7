/*
 * Prints the SQL for the named query Person.find twice, first with both parameters set by chained
 * calls and then with one taken from a map and the other chained. It then stores three people and
 * prints those whose name starts with "Ann", using a predicate built by a CustomCriteria lambda.
 * One EntityManager serves both parts.
 */
package com.miterel.persistence;

import java.util.Collections;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import com.miterel.persistence.util.NamedQueryTranslatorFactory;

/** Runs the three jobs on an in-memory H2 database, as a caller would. */
public class Example {
    public static void main(String[] args) {
        EntityManager em = Persistence.createEntityManagerFactory("test").createEntityManager();
        System.out.println(NamedQueryTranslatorFactory.getInstance(em, "Person.find")
                .setParameter("name", "Ann").setParameter("id", 3).getSqlString());
        // The map supplies name and the chained call supplies id, so together they bind both
        // parameters of Person.find.
        System.out.println(NamedQueryTranslatorFactory.getInstance(em, "Person.find",
                Collections.singletonMap("name", "Bob")).setParameter("id", 0).getSqlString());

        // The persists must run inside a transaction, and the commit keeps the rows for the query
        // that follows.
        em.getTransaction().begin();
        em.persist(new Person(1, "Ann"));
        em.persist(new Person(2, "Bob"));
        em.persist(new Person(3, "Anna"));
        em.getTransaction().commit();
        // "Ann%" matches Ann and Anna but not Bob, so two lines print: "1 Ann" and "3 Anna".
        CustomCriteria<Person> customCriteria = (root, builder) -> builder.like(root.<String>get("name"), "Ann%");
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Person> query = builder.createQuery(Person.class);
        Root<Person> root = query.from(Person.class);
        // The lambda's predicate becomes the WHERE clause, and with no ORDER BY the print order is
        // left to the database.
        for (Person person : em.createQuery(query.where(customCriteria.criteria(root, builder))).getResultList()) {
            System.out.println(person.id + " " + person.name);
        }
    }
}
