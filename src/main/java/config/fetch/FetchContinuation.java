package config.fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * handler must be a TermsRepository when used as a SingleOnSubscribe and a ConfigFetchHandler when
 * used as a Continuation. Any other type throws ClassCastException.
 */
public final class FetchContinuation implements SingleOnSubscribe, Continuation {
    public final Object handler;
    public final long timestamp;

    public FetchContinuation(Object obj, long j) {
        this.handler = obj;
        this.timestamp = j;
    }

    @Override
    public void subscribe(SingleEmitter fetchRequest) {
        TermsRepository repository = (TermsRepository) this.handler;
        long j = this.timestamp;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // The timestamp becomes a decimal child key under the fixed terms path.
        repository.database.reference("terms").child("2021-03-v1").child(String.valueOf(j)).addListener(new TermsListener(fetchRequest));
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return ConfigFetchHandler.a((ConfigFetchHandler) this.handler, this.timestamp, task);
    }
}
