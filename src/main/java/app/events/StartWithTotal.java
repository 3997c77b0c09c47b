/*
 * Import start state carrying the total item count; equality and hash use that count alone.
 */
package app.events;

public final class StartWithTotal extends ImportState {
    public final int total;

    public StartWithTotal(int i) {
        this.total = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartWithTotal)) {
            return false;
        }
        return this.total == ((StartWithTotal) obj).total;
    }

    @Override
    public final int hashCode() {
        return this.total;
    }

    @Override
    public final String toString() {
        int i = this.total;
        // For example, a total of 12 prints Start(total=12).
        return new StringBuilder("Start(total=").append(i).append(')').toString();
    }
}
