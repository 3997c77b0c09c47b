package app.events;

/**
 * Three fieldless instances that can only be told apart by identity.
 */
public final class ProcessingState extends ZipResult {
    public static final ProcessingState first = new ProcessingState();
    public static final ProcessingState second = new ProcessingState();
    public static final ProcessingState third = new ProcessingState();
}
