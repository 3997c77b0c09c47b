/*
 * Three fieldless kinds compared by identity, since equals is not overridden. The named aliases
 * point at the same objects as first to third, so LoginFailed == first holds.
 */
package app.events;

public final class ErrorKindState extends DialogAction {
    public static final ErrorKindState first = new ErrorKindState();
    public static final ErrorKindState second = new ErrorKindState();
    public static final ErrorKindState third = new ErrorKindState();
    // Names that the Kotlin callers use for these instances.
    public static final ErrorKindState LoginFailed = first;
    public static final ErrorKindState PrivateStorageUseFailedWithExtraSpace = second;
    public static final ErrorKindState PrivateStorageSizeChangeFailed = third;
}
