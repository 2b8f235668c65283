// Stands in for the report server host: its logger, handed on to slf4j.
package com.fr.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FineLoggerFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger("com.fr");

    public static Logger getLogger() {
        return LOGGER;
    }
}
