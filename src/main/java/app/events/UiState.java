/*
 * Abstract, memberless base under FileAction that groups states such as CancelledState.
 */
package app.events;

public abstract class UiState extends FileAction {
}
