package app.events;

/**
 * Fieldless instances that can only be told apart by identity.
 */
public final class SubmitState extends MainFragmentEvent {
    public static final SubmitState first = new SubmitState();
    public static final SubmitState second = new SubmitState();
    public static final SubmitState third = new SubmitState();
    // Asks the main screen to open the login dialog.
    public static final SubmitState LoginDialog = new SubmitState();
}
