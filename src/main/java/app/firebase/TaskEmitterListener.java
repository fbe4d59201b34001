/*
 * Bridges a Google Play services Task to an RxJava CompletableEmitter: one instance is registered
 * as the task's complete, canceled and failure listener, and each callback ends the emitter.
 * Cancellation and completion both signal onComplete, failure signals onError, and the task's
 * result is never inspected. The fixed caseIndex routes each callback either to a plain helper or
 * to a variant that does nothing once the emitter is disposed.
 */
package app.firebase;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableEmitter;

/**
 * Forwards task callbacks to an emitter; the case index picks which callback checks for disposal first.
 */
public final class TaskEmitterListener implements OnCompleteListener, OnCanceledListener, OnFailureListener {

    /**
     * Receives every callback. When one instance listens for both completion and failure, a failed
     * task reaches this emitter twice, once through onError and once through onComplete.
     */
    public final CompletableEmitter emitter;
    /**
     * Values 0 to 7 select a branch in each callback; any other value, such as -1 or 8, behaves
     * like 0.
     */
    public final int caseIndex;

    public TaskEmitterListener(@NonNull CompletableEmitter emitter, int caseIndex) {
        this.emitter = emitter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void onCanceled() {
        switch (caseIndex) {
            case 0:
                onCanceledCase(emitter);
                break;
            case 1:
                onCanceledCase(emitter);
                break;
            case 2:
                onCanceledCase(emitter);
                break;
            case 3:
                onCanceledCase(emitter);
                break;
            case 4:
                onCanceledCase(emitter);
                break;
            case 5:
                // Index 5 is the one case that skips the completion signal for an already disposed
                // emitter on cancellation.
                onCanceledCase2(emitter);
                break;
            case 6:
                onCanceledCase(emitter);
                break;
            case 7:
                onCanceledCase(emitter);
                break;
            default:
                onCanceledCase(emitter);
                break;
        }
    }

    @Override
    public void onComplete(@NonNull Task task) {
        switch (caseIndex) {
            case 0:
                onCompleteCase(emitter, task);
                break;
            case 1:
                // Indices 1, 3 and 7 route completion to the cancel helper, which also just calls
                // onComplete, so their outcome matches every other index except 4.
                onCanceledCase(emitter);
                break;
            case 2:
                onCompleteCase(emitter, task);
                break;
            case 3:
                onCanceledCase(emitter);
                break;
            case 4:
                // Index 4 completes only if the emitter is not yet disposed.
                onCompleteCase2(emitter, task);
                break;
            case 5:
                onCompleteCase(emitter, task);
                break;
            case 6:
                onCompleteCase(emitter, task);
                break;
            case 7:
                onCanceledCase(emitter);
                break;
            default:
                onCompleteCase(emitter, task);
                break;
        }
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        switch (caseIndex) {
            case 0:
                onFailureCase(emitter, exception);
                break;
            case 1:
                onFailureCase(emitter, exception);
                break;
            case 2:
                // Index 2 drops the error when the emitter is already disposed, for example when
                // the subscriber unsubscribed before the task failed. RxJava would otherwise hand
                // that onError to RxJavaPlugins as an undeliverable error.
                onFailureCase2(emitter, exception);
                break;
            case 3:
                onFailureCase(emitter, exception);
                break;
            case 4:
                onFailureCase(emitter, exception);
                break;
            case 5:
                onFailureCase(emitter, exception);
                break;
            case 6:
                onFailureCase(emitter, exception);
                break;
            case 7:
                onFailureCase(emitter, exception);
                break;
            default:
                onFailureCase(emitter, exception);
        }
    }

    /**
     * The task argument is ignored, so a task that completed unsuccessfully still produces
     * onComplete here.
     */
    private static void onCompleteCase(@NonNull CompletableEmitter emitter, @NonNull Task task) {
        emitter.onComplete();
    }

    private static void onCanceledCase(@NonNull CompletableEmitter emitter) {
        emitter.onComplete();
    }

    private static void onFailureCase(@NonNull CompletableEmitter emitter, @NonNull Exception exception) {
        emitter.onError(exception);
    }

    private static void onCompleteCase2(@NonNull CompletableEmitter emitter, @NonNull Task task) {
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    private static void onCanceledCase2(@NonNull CompletableEmitter emitter) {
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    private static void onFailureCase2(@NonNull CompletableEmitter emitter, @NonNull Exception exception) {
        if (!emitter.isDisposed()) {
            emitter.onError(exception);
        }
    }
}
