// Stands in for the report server host: one configuration value, held in memory.
package com.fr.config.holder;

public class Conf<T> {

    private T value;

    public Conf(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
