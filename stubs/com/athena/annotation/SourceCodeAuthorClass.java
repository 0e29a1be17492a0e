// Stand-in for the vendor framework's authorship annotation, which no registry serves: the elements
// the entities set, and nothing reads them.
package com.athena.annotation;

public @interface SourceCodeAuthorClass {
	String createdBy();

	String updatedBy();

	String versionNumber();

	String comments();

	Complexity complexity();
}
