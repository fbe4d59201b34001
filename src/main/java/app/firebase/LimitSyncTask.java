package app.firebase;

import com.fendelio.s.eltelio.bans.freemium.LimitType;
import com.fendelio.s.eltelio.bans.freemium.PlusLimitType;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Reads a user's freemium counters from limits/<userId>/<limit type>.
 */
public final class LimitSyncTask<T> implements SingleOnSubscribe<T> {

    public final Object owner;
    public final long window;
    public final Object limitType;
    // 0 reads a PlusLimitType limit, any other value a LimitType limit
    public final int mode;

    /**
     * Mode 0 requires a PlusLimitType. Any other mode requires a LimitType, or subscribe throws
     * ClassCastException.
     */
    public LimitSyncTask(FirebaseDatabaseHolder owner, long window, Enum limitType, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.window = window;
        this.limitType = limitType;
    }

    @Override
    public void subscribe(SingleEmitter<T> request) {
        if (mode != 0) {
            this.fetchLimit(request);
        } else {
            this.fetchPlusLimit(request);
        }
    }

    /**
     * The enum's name() is passed, so renaming a constant changes the string sent.
     */
    private void fetchPlusLimit(final SingleEmitter request) {
        ((FirebaseDatabaseHolder) this.owner).database.getReference("limits").child(String.valueOf(this.window)).child(((PlusLimitType) this.limitType).name()).addListenerForSingleValueEvent(new FreemiumPlusLimitListener(request));
    }

    private void fetchLimit(final SingleEmitter request) {
        ((FirebaseDatabaseHolder) this.owner).database.getReference("limits").child(String.valueOf(this.window)).child(((LimitType) this.limitType).name()).addListenerForSingleValueEvent(new FreemiumLimitListener(request));
    }
}
