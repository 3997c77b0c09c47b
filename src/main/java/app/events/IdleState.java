/*
 * Stateless idle dispatch event exposed as one shared INSTANCE.
 */
package app.events;

public final class IdleState extends DispatchEvent {
    public static final IdleState INSTANCE = new IdleState();
}
