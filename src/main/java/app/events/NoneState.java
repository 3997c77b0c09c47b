/*
 * Stateless no-action dialog state exposed as one shared INSTANCE.
 */
package app.events;

public final class NoneState extends DialogAction {
    public static final NoneState INSTANCE = new NoneState();
}
