/*
 * One adapter object serves several callback interfaces. Each implemented method casts the single
 * stored target to the type that method needs and delegates to it. The target passed to the
 * constructor therefore decides which methods can run: calling one whose cast does not fit throws
 * ClassCastException.
 */
package com.fendelio.eltelio.roads.autocomplete;

import androidx.appcompat.widget.SearchView;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import ge.o_2;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class DelegatingListener implements SearchView.l_2, Predicate, ProgramaticContextualTriggers.Listener, MetricsLoggerClient.EngagementMetricsLoggerInterface, SuccessContinuation, o_2.b_2 {
    /**
     * Untyped on purpose, since each method reads it as a different type.
     */
    public final Object target;
    
    public DelegatingListener(final Object target) {
        this.target = target;
    }
    
    /**
     * Reads the target as a Kotlin Function1 and unboxes its result to boolean, so a null result
     * throws when unboxed.
     */
    @Override
    public boolean test(final Object o) {
        return (boolean)((Function1)this.target).invoke(o);
    }
    
    /**
     * Here the target must be a Transport; the byte array is turned into an Event by Event.d and
     * sent through it.
     */
    @Override
    public void a(final byte[] array) {
        ((Transport)this.target).a(Event.d(array));
    }
    
    /**
     * The input is ignored; the returned Task comes from Tasks.e applied to the target
     * FetchResponse.
     */
    @Override
    public Task then(final Object o) {
        return Tasks.e((ConfigFetchHandler.FetchResponse)this.target);
    }
}
