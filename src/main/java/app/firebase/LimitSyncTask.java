package app.firebase;

import com.fendelio.s.eltelio.bans.freemium.LimitType;
import com.fendelio.s.eltelio.bans.freemium.PlusLimitType;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * One class serves two roles. The constructor used decides the real types behind owner and
 * limitType. Each interface method works only for instances built by its matching constructor.
 */
public final class LimitSyncTask implements SingleOnSubscribe, SynchronizationGuard.CriticalSection {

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
    public void subscribe(SingleEmitter request) {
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

    /**
     * Mode 2 makes subscribe take the LimitType branch, and the cast fails there. Instances built
     * here are for execute only.
     */
    public LimitSyncTask(Uploader uploader, TransportContext transportContext, long delay) {
        this.mode = 2;
        this.owner = uploader;
        this.limitType = transportContext;
        this.window = delay;
    }

    @Override
    public Object execute() {
        return this.scheduleNextCall();
    }

    /**
     * The delay is added to the value from g.a(). For example, a delay of 1000 with a() returning
     * 5000 passes 6000.
     */
    private Void scheduleNextCall() {
        ((Uploader) this.owner).c.Q((TransportContext) this.limitType, this.window + ((Uploader) this.owner).g.a());
        return null;
    }
}
