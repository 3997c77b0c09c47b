package app.events;

/**
 * Two fieldless instances that can only be told apart by identity.
 */
public final class DismissState extends DialogContent {
    public static final DismissState first = new DismissState();
    public static final DismissState second = new DismissState();
}
