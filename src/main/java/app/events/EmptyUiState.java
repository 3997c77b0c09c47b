/*
 * Stateless AddNewFilesEvent subtype exposed as one shared INSTANCE, compared by reference.
 */
package app.events;

import files.AddNewFilesEvent;

public final class EmptyUiState extends AddNewFilesEvent {
    public static final EmptyUiState INSTANCE = new EmptyUiState();
}
