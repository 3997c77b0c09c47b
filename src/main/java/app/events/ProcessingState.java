/*
 * Three identity-compared processing outcomes; Success, Failed and StartProcessing are aliases of
 * first, second and third, not separate objects.
 */
package app.events;

public final class ProcessingState extends ZipResult {
    public static final ProcessingState first = new ProcessingState();
    public static final ProcessingState second = new ProcessingState();
    public static final ProcessingState third = new ProcessingState();
    // Names that the Kotlin callers use for these instances.
    public static final ProcessingState Success = first;
    public static final ProcessingState Failed = second;
    public static final ProcessingState StartProcessing = third;
}
