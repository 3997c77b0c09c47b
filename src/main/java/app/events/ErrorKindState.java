package app.events;

/**
 * Three fieldless instances that can only be told apart by identity.
 */
public final class ErrorKindState extends DialogAction {
    public static final ErrorKindState first = new ErrorKindState();
    public static final ErrorKindState second = new ErrorKindState();
    public static final ErrorKindState third = new ErrorKindState();
}
