/*
 * Extraction progress state holding a float progress plus an item index and a total count, with
 * equality over all three fields.
 */
package app.events;

public final class ExtractingProgress extends ImportState {

    public final float progress;
    public final int index;
    public final int total;

    public ExtractingProgress(float f, int i, int i2) {
        this.progress = f;
        this.index = i;
        this.total = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtractingProgress)) {
            return false;
        }
        ExtractingProgress extractingProgress = (ExtractingProgress) obj;
        // Float.compare makes NaN progress equal to itself and keeps 0.0f apart from -0.0f,
        // matching the floatToIntBits hash.
        if (Float.compare(this.progress, extractingProgress.progress) != 0 || this.index != extractingProgress.index || this.total != extractingProgress.total) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with a 31 multiplier: for example, progress 0f, index 2 and total 5
        // give (0*31+2)*31+5 = 67. Large values wrap around in int arithmetic.
        return (((Float.floatToIntBits(this.progress) * 31) + this.index) * 31) + this.total;
    }

    @Override
    public final String toString() {
        float f = this.progress;
        int i = this.index;
        int i2 = this.total;
        StringBuilder sb = new StringBuilder("Extracting(progress=");
        sb.append(f);
        sb.append(", index=");
        sb.append(i);
        sb.append(", total=");
        return sb.append(i2).append(')').toString();
    }
}
