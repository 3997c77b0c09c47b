/*
 * Dialog event carrying an enable flag; two instances are equal exactly when their flags match.
 */
package app.events;

public final class EnabledState extends DialogEvent {
    public final boolean isEnable;

    public EnabledState(boolean z) {
        this.isEnable = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnabledState)) {
            return false;
        }
        return this.isEnable == ((EnabledState) obj).isEnable;
    }

    @Override
    public final int hashCode() {
        // Returns 1 for true and 0 for false, consistent with equals.
        boolean z = this.isEnable;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        boolean z = this.isEnable;
        // For example, a true flag prints EnabledState(isEnable=true).
        return new StringBuilder("EnabledState(isEnable=").append(z).append(')').toString();
    }
}
