// Stands in for the report server host: the base of its configurations.
package com.fr.config;

public class DefaultConfiguration {
}
