package com.miterel.persistence;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * CustomCriteria is implemented to build the criteria() predicate
 * that restricts a query over the given root.
 * @param <T> - the entity type of the query root
 * Usage sample :
 * CustomCriteria<Employee> customCriteria = new CustomCriteria<Employee>() {
 *     @Override
 *     public Predicate criteria(Root<Employee> root, CriteriaBuilder builder) {
 *		return builder.like(root.get("field"), "value");
 *     }
 * };
 */
public interface CustomCriteria<T> {
	/**
	 * Receives the root and builder of the query being built; the returned predicate restricts
	 * rows of that root.
	 */
	public Predicate criteria(Root<T> root, CriteriaBuilder builder);
}
