// Stand-in for the vendor framework's exception, which no registry serves: thrown when an entity
// breaks one of its Bean Validation rules.
package com.athena.framework.server.exception.biz;

public class SpartanConstraintViolationException extends Exception {
	public SpartanConstraintViolationException(String message) {
		super(message);
	}
}
