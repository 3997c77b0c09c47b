package app.events;

/**
 * Two fieldless instances that can only be told apart by identity.
 */
public final class DismissState extends DialogContent {
    public static final DismissState first = new DismissState();
    public static final DismissState second = new DismissState();
    // Names that the Kotlin callers use for these instances.
    public static final DismissState ScanSuccess = first;
    public static final DismissState ExitEditMode = second;
}
