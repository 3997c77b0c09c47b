/*
 * Provides one shared instance of a ButtonEvent subclass that declares no members of its own.
 */
package app.purchase;

public final class DefaultEventSingleton extends ButtonEvent {

    public static final DefaultEventSingleton instance;

    static {
        instance = new DefaultEventSingleton();
    }
}
