/*
 * Immutable value of four fields with field-by-field equality, a hash built from the same fields,
 * and a toString that names each one. copy$default builds a copy with some fields replaced.
 */
package app.ui;

public final class PickState {
    public final int hour12;
    public final int minute;
    public final boolean pm;
    public final int offset;

    /**
     * Parameters run hour12, minute, offset, pm, while copy$default takes pm before offset; the
     * two orders are easy to swap.
     */
    public PickState(final int hour12, final int minute, final int offset, final boolean pm) {
        super();
        this.hour12 = hour12;
        this.minute = minute;
        this.pm = pm;
        this.offset = offset;
    }

    // Each set bit of mask takes that value from pickState instead of the argument
    public static PickState copy$default(final PickState pickState, int hour12, int minute, boolean pm, int offset, final int mask) {
        // Example: mask 0xB (bits 1, 2 and 8) keeps hour12, minute and offset from pickState and
        // takes only pm from the arguments.
        if ((mask & 0x1) != 0x0) {
            hour12 = pickState.hour12;
        }
        if ((mask & 0x2) != 0x0) {
            minute = pickState.minute;
        }
        if ((mask & 0x4) != 0x0) {
            pm = pickState.pm;
        }
        if ((mask & 0x8) != 0x0) {
            offset = pickState.offset;
        }
        // Dereferences pickState, so a null receiver throws NullPointerException even when mask is
        // 0.
        pickState.getClass();
        return new PickState(hour12, minute, offset, pm);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PickState)) {
            return false;
        }
        final PickState pickState = (PickState)o;
        return this.hour12 == pickState.hour12 && this.minute == pickState.minute && this.pm == pickState.pm && this.offset == pickState.offset;
    }

    @Override
    public final int hashCode() {
        final int hashCode = Integer.hashCode(this.hour12);
        // Example: hour12 1, minute 0, pm false, offset 0 gives (31+0)*31 = 961, then
        // (961+1237)*31 = 68138, then 68138+0 = 68138.
        final int withMinute = (hashCode * 31 + Integer.hashCode(this.minute)) * 31;
        final int withPm = (withMinute + Boolean.hashCode(this.pm)) * 31;
        return Integer.hashCode(this.offset) + withPm;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("PickState(hour12=");
        sb.append(this.hour12);
        sb.append(", minute=");
        sb.append(this.minute);
        sb.append(", pm=");
        sb.append(this.pm);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(")");
        return sb.toString();
    }
}
