/*
 * Progress state giving a position index out of a total, equal when both ints match.
 */
package app.events;

public final class ProgressUpdate extends ZipState {
    public final int index;
    public final int total;

    public ProgressUpdate(int i, int i2) {
        this.index = i;
        this.total = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressUpdate)) {
            return false;
        }
        ProgressUpdate progressUpdate = (ProgressUpdate) obj;
        if (this.index != progressUpdate.index) {
            return false;
        }
        return this.total == progressUpdate.total;
    }

    @Override
    public final int hashCode() {
        // For example, index 3 and total 10 give 3*31+10 = 103. Distinct pairs such as (0,31) and
        // (1,0) share a hash, but equals still tells them apart.
        return (this.index * 31) + this.total;
    }

    @Override
    public final String toString() {
        int i = this.index;
        int i2 = this.total;
        // The same example prints Progress(index=3, total=10).
        StringBuilder sb = new StringBuilder("Progress(index=");
        sb.append(i);
        sb.append(", total=");
        return sb.append(i2).append(')').toString();
    }
}
