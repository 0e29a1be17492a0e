// Stand-in for the vendor framework's exception, which no registry serves: thrown when the data
// needed for a call is missing.
package com.athena.framework.server.exception.biz;

public class SpartanIncorrectDataException extends Exception {
	public SpartanIncorrectDataException(String message) {
		super(message);
	}
}
