// Stands in for the report server host: makes configuration holders.
package com.fr.config.holder.factory;

import com.fr.config.holder.Conf;

public class Holders {

    public static <T> Conf<T> simple(T value) {
        return new Conf<T>(value);
    }
}
