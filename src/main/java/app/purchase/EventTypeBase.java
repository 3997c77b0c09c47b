/*
 * Abstract ButtonEvent subclass with no members; DefaultEventType extends it.
 */
package app.purchase;

public abstract class EventTypeBase extends ButtonEvent {
}
