// Stand-in for the vendor framework's entity interface, which no registry serves: the record types
// and the methods that the entities implement.
package com.athena.framework.shared.entity.web.entityInterface;

import com.athena.framework.server.exception.biz.SpartanConstraintViolationException;
import com.athena.framework.server.exception.biz.SpartanIncorrectDataException;
import com.athena.framework.server.helper.EntityValidatorHelper;

import mdm.app.shared.SystemInfo;

public interface CommonEntityInterface {
	enum RECORD_TYPE {
		ADD, UPDATE, DELETE
	}

	void setPrimaryDisplay(String _primaryDisplay);

	String getPrimaryDisplay();

	SystemInfo getSystemInfo();

	boolean isValid() throws SpartanConstraintViolationException, SpartanIncorrectDataException;

	void setEntityValidator(EntityValidatorHelper<Object> _validateFactory);

	void setEntityAudit(int customerId, String userId, RECORD_TYPE recordType);

	void setEntityAudit(int customerId, String userId);

	String getLoggedInUserInfo();

	void setSystemInformation(RECORD_TYPE recordType);

	void setSystemInformation(Integer activeStatus);

	String getSystemInformation();

	void setSystemTxnCode(Integer transactionAccessCode);

	boolean isEntityValidated();
}
