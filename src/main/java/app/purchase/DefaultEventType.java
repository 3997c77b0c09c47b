/*
 * Two constants, DEFAULT and ALTERNATE, of a class with no fields of its own, told apart only by
 * reference.
 */
package app.purchase;

public final class DefaultEventType extends EventTypeBase {
    public static final DefaultEventType DEFAULT = new DefaultEventType();
    public static final DefaultEventType ALTERNATE = new DefaultEventType();
}
