/*
 * Zip-side result carrying whether reward times remain; two instances are equal when their flags
 * match.
 */
package app.events;

public final class UseTimeLimitState extends ZipResult {
    public final boolean hasRewardTimes;

    public UseTimeLimitState(boolean z) {
        this.hasRewardTimes = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UseTimeLimitState)) {
            return false;
        }
        return this.hasRewardTimes == ((UseTimeLimitState) obj).hasRewardTimes;
    }

    @Override
    public final int hashCode() {
        // Yields 1 for true and 0 for false, consistent with equals.
        boolean z = this.hasRewardTimes;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        boolean z = this.hasRewardTimes;
        // Prints the same text as UseTimeLimitEvent, yet an instanceof check in equals keeps the
        // two types unequal.
        return new StringBuilder("UseTimeLimit(hasRewardTimes=").append(z).append(')').toString();
    }
}
