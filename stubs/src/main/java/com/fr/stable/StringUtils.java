// Stands in for the report server host: string helpers, handed on to commons-lang3.
package com.fr.stable;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
