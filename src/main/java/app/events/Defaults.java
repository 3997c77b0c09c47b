/*
 * Memberless class exposing one shared INSTANCE, compared by reference.
 */
package app.events;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
