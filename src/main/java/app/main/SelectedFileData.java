/*
 * Immutable value that holds three selection counts (total, zip files and images), with equality,
 * hashing and text output all built from these three fields.
 */
package app.main;

public final class SelectedFileData {
    public final int total;

    public final int zipFileCount;

    public final int imageCount;

    public SelectedFileData(
            int total,
            int zipFileCount,
            int imageCount
    ) {
        this.total = total;
        this.zipFileCount = zipFileCount;
        this.imageCount = imageCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectedFileData)) return false;

        SelectedFileData other = (SelectedFileData) o;
        if (this.total != other.total) return false;
        if (this.zipFileCount != other.zipFileCount) return false;
        return this.imageCount == other.imageCount;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in declaration order: total 1, zipFileCount 2 and
        // imageCount 3 give (1*31+2)*31+3 = 1026, so equal objects always get the same hash.
        int result = total;
        result = result * 31 + (zipFileCount);
        result = result * 31 + (imageCount);
        return result;
    }

    @Override
    public final String toString() {
        return "SelectedFileData(total=" + total + ", zipFileCount=" + zipFileCount + ", imageCount=" + imageCount + ')';
    }
}
