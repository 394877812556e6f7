/*
 * JPA entity with an integer key and a name; Person.find selects people with an exact name and an
 * id strictly above a bound.
 */
package com.miterel.persistence;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;

@Entity
@NamedQuery(name = "Person.find", query = "SELECT p FROM Person p WHERE p.name = :name AND p.id > :id")
public class Person {
    @Id
    public int id;
    public String name;

    /**
     * JPA uses this constructor to build loaded rows.
     */
    public Person() {
    }

    public Person(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
