package de.zenvevan.data;

/**
 * Content with a numeric id; lets Kotlin interfaces require the id that the Java BaseObjects
 * provides.
 */
public interface Identifiable {
    long getId();
}
