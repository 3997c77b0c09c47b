/*
 * Stateless singleton cancellation state, compared by reference because equals is not overridden.
 */
package app.events;

public final class CancelledState extends UiState {
    public static final CancelledState INSTANCE = new CancelledState();
}
