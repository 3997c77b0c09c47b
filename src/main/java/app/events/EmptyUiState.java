package app.events;

import app.support.CommonUtils;

/**
 * Stateless singleton. Use INSTANCE rather than making new instances.
 */
public final class EmptyUiState extends CommonUtils {
    public static final EmptyUiState INSTANCE = new EmptyUiState();
}
