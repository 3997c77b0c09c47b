/*
 * Stateless loading dispatch event exposed as one shared INSTANCE.
 */
package app.events;

public final class LoadingState extends DispatchEvent {
    public static final LoadingState INSTANCE = new LoadingState();
}
