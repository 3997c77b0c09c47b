package app.events;

/**
 * Two fieldless instances that can only be told apart by identity.
 */
public final class ExtractState extends ImportState {
    public static final ExtractState first = new ExtractState();
    public static final ExtractState second = new ExtractState();
    // Names that the Kotlin callers use for these instances.
    public static final ExtractState Failed = first;
    public static final ExtractState Success = second;
}
