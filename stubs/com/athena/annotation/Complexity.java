// Stand-in for the vendor framework's Complexity enum, which no registry serves: only the value the
// entities use.
package com.athena.annotation;

public enum Complexity {
	LOW
}
