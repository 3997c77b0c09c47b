/*
 * Value-style state carrying whether private storage is enabled at the start; two instances are
 * equal exactly when their flags match.
 */
package app.events;

public final class StartWithPrivateStorage extends ZipState {
    public final boolean enablePrivateStorage;

    public StartWithPrivateStorage(boolean z) {
        this.enablePrivateStorage = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartWithPrivateStorage)) {
            return false;
        }
        return this.enablePrivateStorage == ((StartWithPrivateStorage) obj).enablePrivateStorage;
    }

    @Override
    public final int hashCode() {
        // Yields 1 for true and 0 for false, consistent with equals.
        boolean z = this.enablePrivateStorage;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        boolean z = this.enablePrivateStorage;
        // Printed with the prefix Start, the same prefix StartWithTotal uses, so a log line alone
        // does not show which type was emitted.
        return new StringBuilder("Start(enablePrivateStorage=").append(z).append(')').toString();
    }
}
