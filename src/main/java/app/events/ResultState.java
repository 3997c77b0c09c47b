/*
 * Four fieldless click results with no overridden equals, so they are told apart by reference
 * only.
 */
package app.events;

public final class ResultState extends ClickEvent {
    public static final ResultState first = new ResultState();
    public static final ResultState second = new ResultState();
    public static final ResultState third = new ResultState();
    public static final ResultState fourth = new ResultState();
}
