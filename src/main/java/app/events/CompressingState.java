/*
 * Progress state carrying one float, compared and hashed by that float's bit pattern.
 */
package app.events;

public final class CompressingState extends ZipResult {
    public final float progress;

    public CompressingState(float f) {
        this.progress = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompressingState)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches the
        // floatToIntBits hash below.
        return Float.compare(this.progress, ((CompressingState) obj).progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.progress);
    }

    @Override
    public final String toString() {
        float f = this.progress;
        return new StringBuilder("Compressing(progress=").append(f).append(')').toString();
    }
}
