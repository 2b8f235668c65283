// Stands in for the report server host: array helpers, handed on to commons-lang3.
package com.fr.stable;

public class ArrayUtils extends org.apache.commons.lang3.ArrayUtils {
}
