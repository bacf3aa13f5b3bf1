/*
 * A Screen value identified only by its int id: two instances are equal exactly when their ids
 * match, the hash is the id's own hash, and toString prints Running(id=...) without the State
 * suffix.
 */
package app.ui;

public final class RunningState implements Screen {
    public final int id;

    public RunningState(final int id) {
        super();
        this.id = id;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RunningState)) {
            return false;
        }
        final RunningState runningState = (RunningState)o;
        return this.id == runningState.id;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "Running(id=" + this.id + ")";
    }
}
