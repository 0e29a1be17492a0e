// Stand-in for the vendor framework's validator helper, which no registry serves: it hands the
// entity to Hibernate Validator and marks a record that passes as validated.
package com.athena.framework.server.helper;

import com.athena.framework.server.exception.biz.SpartanConstraintViolationException;
import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

public class EntityValidatorHelper<T> {
	private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

	public boolean validateEntity(T entity) throws SpartanConstraintViolationException {
		Set<ConstraintViolation<T>> violations = validator.validate(entity);
		if (!violations.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (ConstraintViolation<T> violation : violations) {
				sb.append(sb.length() == 0 ? "" : "; ").append(violation.getPropertyPath()).append(' ').append(violation.getMessage());
			}
			throw new SpartanConstraintViolationException(sb.toString());
		}
		if (entity instanceof CommonEntityInterface) {
			((CommonEntityInterface) entity).getSystemInfo().setEntityValidated(true);
		}
		return true;
	}
}
