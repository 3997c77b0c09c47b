package app.events;

/**
 * Two fieldless instances that can only be told apart by identity.
 */
public final class ChoiceState extends ImportEvent {
    public static final ChoiceState first = new ChoiceState();
    public static final ChoiceState second = new ChoiceState();
    // Names that the Kotlin callers use for these instances.
    public static final ChoiceState Dismiss = first;
    public static final ChoiceState OpenLogin = second;
}
