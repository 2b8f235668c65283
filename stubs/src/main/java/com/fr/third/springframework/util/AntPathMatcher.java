// Stands in for the report server host: its path matcher, handed on to Spring's.
package com.fr.third.springframework.util;

public class AntPathMatcher extends org.springframework.util.AntPathMatcher {
}
