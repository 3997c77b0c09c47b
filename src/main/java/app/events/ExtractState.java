package app.events;

/**
 * Two fieldless instances that can only be told apart by identity.
 */
public final class ExtractState extends ImportState {
    public static final ExtractState first = new ExtractState();
    public static final ExtractState second = new ExtractState();
}
