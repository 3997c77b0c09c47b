/*
 * Failure state carrying an int error resource id; equality and hash both use that id alone, so
 * two failures with the same id are interchangeable.
 */
package app.events;

public final class FailedResult extends ZipState {
    public final int errorRes;

    public FailedResult(int i) {
        this.errorRes = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedResult)) {
            return false;
        }
        return this.errorRes == ((FailedResult) obj).errorRes;
    }

    @Override
    public final int hashCode() {
        // The id itself serves as the hash, so equal ids always give equal hashes.
        return this.errorRes;
    }

    @Override
    public final String toString() {
        int i = this.errorRes;
        return new StringBuilder("Failed(errorRes=").append(i).append(')').toString();
    }
}
