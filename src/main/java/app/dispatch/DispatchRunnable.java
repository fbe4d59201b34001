/*
 * Runs one deferred action chosen by an integer kind, casting the stored target and argument to
 * the types that kind expects. The constructor fills three final fields and run() reads them, so
 * one instance repeats the same action each time it runs. Kinds 0 to 13 do their work inline, and
 * kinds 14 to 28 pass both values to a static helper. Nothing checks kind against the runtime
 * types, so a mismatch only surfaces as a ClassCastException inside run().
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import foreground.ForegroundInfoTask;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.login.widget.LoginButton;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import app.model2.WorkViewModel;
import app.model2.IdWrapper;

import callbacks.ResultNotifier;

import collections.EntryMap;

import belbetor.BelbeTor;

import fonts.FontResources;

import scheduling.TokenTimeoutScheduler;

import app.network2.Listener;

import tracking.StateTracker;

import invalidation.TableInvalidationClient;
import invalidation.ObserverRegistry;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind},
 * on the given target and argument.
 */
public final class DispatchRunnable implements Runnable {
   /**
    * Second operand, whose expected type depends on kind: for example a Runnable for kind 0, a
    * View array for kind 1 and a String array for kind 5.
    */
   public final Object argument;
   /**
    * Chooses the branch in run(). Values 0 to 28 have their own case, and any other value,
    * including negatives, falls to the default branch.
    */
   public final int kind;
   /**
    * Primary operand, usually the object that receives the call or the first parameter of a static
    * helper.
    */
   public final Object target;

   /**
    * Stores the values without any check against kind, so a wrong pairing fails only later, when
    * run() casts them.
    */
   public DispatchRunnable(Object target, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            androidx.appcompat.app.f_2.a_2 executor = (androidx.appcompat.app.f_2.a_2)this.target;
            Runnable task = (Runnable)this.argument;
            // A null executor throws here, before the try, so the task never runs and executor.a()
            // is never called on null.
            Objects.requireNonNull(executor);

            // Because of the finally block, executor.a() runs whether task.run() returns or
            // throws, and an exception from the task still propagates after that call.
            try {
               task.run();
               return;
            } finally {
               executor.a();
            }
         case 1:
            androidx.constraintlayout.motion.widget.c_2 transition = (androidx.constraintlayout.motion.widget.c_2)this.target;
            View[] views = (View[])this.argument;
            // A value of -1 in p or q disables that tag, so its loop is skipped. With p set, each
            // view gets a fresh System.nanoTime() under tag id p, so views in one pass get close
            // but distinct timestamps.
            if (transition.p != -1) {
               int count = views.length;
               int i = 0;

               while (true) {
                  if (i >= count) {
                     break;
                  }

                  View view = views[i];
                  view.setTag(transition.p, System.nanoTime());
                  ++i;
               }
            }

            // Sets tag q to null on every view. This runs after the p loop, so if p and q are the
            // same id, the tag ends up null.
            if (transition.q != -1) {
               int count = views.length;

               for (int j = 0; j < count; ++j) {
                  views[j].setTag(transition.q, (Object)null);
               }
            }
            break;
         case 2:
            ((FontResources.TypefaceCallback) this.target).onTypefaceRetrieved((Typeface)this.argument);
            break;
         case 3: {
            FragmentStrictMode.b_2 policy = (FragmentStrictMode.b_2)this.target;
            Violation violation = (Violation)this.argument;
            // Passes the violation to the object held in policy.b instead of throwing it.
            policy.b.a(violation);
            break;
         }
         case 4: {
            String message = (String)this.target;
            Violation violation = (Violation)this.argument;
            // Logs the violation and then throws it, so this kind always ends run() with an
            // exception that reaches whoever invoked the runnable.
            Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + message, violation);
            throw violation;
         }
         case 5:
            TableInvalidationClient tracker = (TableInvalidationClient)this.target;
            String[] tables = (String[])this.argument;
            ObserverRegistry que = tracker.registry;
            // Copies the names before taking the lock, so later writes to the caller's array
            // cannot change what the observers receive.
            Object[] tableNames = Arrays.copyOf(tables, tables.length);
            Objects.requireNonNull(que);
            // The lock is held for the whole loop, so each notify call runs while registration
            // changes that also lock observers are blocked.
            synchronized(que.observers) {
               Iterator iterator = que.observers.iterator();

               while(true) {
                  EntryMap.EntryIterator entries = (EntryMap.EntryIterator)iterator;
                  if (!entries.hasNext()) {
                     break;
                  }

                  Map.Entry entry = (Map.Entry)entries.next();
                  ObserverRegistry.ObserverKey observer = (ObserverRegistry.ObserverKey)entry.getKey();
                  ObserverRegistry.ObserverWrapper wrapper = (ObserverRegistry.ObserverWrapper)entry.getValue();
                  // A null key throws here and ends the loop, so observers after it in iteration
                  // order are not notified.
                  Objects.requireNonNull(observer);
                  // Observers belonging to the client itself are not notified
                  if (!(observer instanceof TableInvalidationClient.ClientObserver)) {
                     wrapper.notify((String[])tableNames);
                  }
               }
            }
            break;
         case 6:
            Runnable command = (Runnable)this.argument;
            com.google.android.gms.auth.api.accounttransfer.a_2.w(this.target);
            throw null;
         case 7:
            WorkViewModel workModel = (WorkViewModel)this.target;
            ListenableFuture runningFuture = (ListenableFuture)this.argument;
            // Cancels the running future with interruption only when the model's result future has
            // a state object c that is an AbstractFuture.c_2 instance. Otherwise the running
            // future is left untouched.
            if (workModel.resultFuture.c instanceof AbstractFuture.c_2) {
               runningFuture.cancel(true);
            }
            break;
         case 8:
            TokenTimeoutScheduler scheduler = (TokenTimeoutScheduler)this.target;
            IdWrapper token = (IdWrapper)this.argument;
            // Asks the launcher to stop the work tied to this token, passing 3 as the second
            // argument.
            scheduler.launcher.stopWork(token, 3);
            break;
         case 9:
            List listeners = (List)this.target;
            StateTracker stateTracker = (StateTracker)this.argument;
            Iterator listenerIterator = listeners.iterator();

            // Listeners are called in list order, and each gets stateTracker.state as read at the
            // moment of its own call.
            while(listenerIterator.hasNext()) {
               ((Listener)listenerIterator.next()).onChanged(stateTracker.state);
            }
            break;
         case 10:
            ForegroundInfoTask foregroundTask = (ForegroundInfoTask)this.target;
            androidx.work.impl.utils.futures.a_2 resultFuture = (androidx.work.impl.utils.futures.a_2)this.argument;
            // Uses the same state test as kind 7. If the outer result matches, resultFuture is
            // cancelled with interruption. Otherwise resultFuture.k receives the worker's
            // getForegroundInfoAsync() future.
            if (foregroundTask.result.c instanceof AbstractFuture.c_2) {
               resultFuture.cancel(true);
            } else {
               resultFuture.k(foregroundTask.worker.getForegroundInfoAsync());
            }
            break;
         case 11:
            ConstraintTrackingWorker worker = (ConstraintTrackingWorker)this.target;
            ListenableFuture innerFuture = (ListenableFuture)this.argument;
            // Lock C covers reading flag D and writing future E, so no other code that locks on C
            // can slip in between the check and the completion.
            synchronized(worker.C) {
               // When D is set, E is completed with a new b_2 value and innerFuture is ignored.
               // Otherwise E is handed innerFuture through k.
               if (worker.D) {
                  androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.E;
                  String tag = BelbeTor.TAG;
                  future.i(new androidx.work.d_2.a_2.b_2());
               } else {
                  worker.E.k(innerFuture);
               }
            }
            break;
         case 12: {
            ResultNotifier.Callback callback = (ResultNotifier.Callback)this.target;
            String result = (String)this.argument;
            // Delivers a single string result to the callback on whatever thread runs this
            // runnable.
            callback.onResult(result);
            break;
         }
         case 13: {
            ResultNotifier.Callback callback = (ResultNotifier.Callback)this.target;
            List results = (List)this.argument;
            // Passes the list as is, so the callback sees the same list object the caller
            // supplied.
            callback.onResults(results);
            break;
         }
         case 14:
            // From this kind on, each case casts target and argument and passes them, in that
            // order, to one static method of the named class.
            AccessTokenManager.a((AccessTokenManager)this.target, (AccessToken.AccessTokenRefreshCallback)this.argument);
            break;
         case 15:
            FacebookSdk.f((Context)this.target, (String)this.argument);
            break;
         case 16:
            GraphRequest.Companion.b((ArrayList)this.target, (GraphRequestBatch)this.argument);
            break;
         case 17:
            ProgressOutputStream.a((GraphRequestBatch.Callback)this.target, (ProgressOutputStream)this.argument);
            break;
         case 18:
            AppEventQueue.c((AccessTokenAppIdPair)this.target, (AppEvent)this.argument);
            break;
         case 19:
            AppEventQueue.f((AccessTokenAppIdPair)this.target, (SessionEventsState)this.argument);
            break;
         case 20:
            AppEventsLoggerImpl.Companion.b((Context)this.target, (AppEventsLoggerImpl)this.argument);
            break;
         case 21:
            MetadataViewObserver.a((View)this.target, (MetadataViewObserver)this.argument);
            break;
         case 22:
            CodelessLoggingEventListener.a((String)this.target, (Bundle)this.argument);
            break;
         case 23:
            ViewIndexer.b((ViewIndexer)this.target, (TimerTask)this.argument);
            break;
         case 24:
            ViewIndexer.a((String)this.target, (ViewIndexer)this.argument);
            break;
         case 25:
            InAppPurchaseBillingClientWrapper.a((InAppPurchaseBillingClientWrapper)this.target, (Runnable)this.argument);
            break;
         case 26:
            OnDeviceProcessingManager.b((String)this.target, (AppEvent)this.argument);
            break;
         case 27:
            // The scheduled future and the completion source are handed together to
            // Task.Companion.a.
            Task.Companion.a((ScheduledFuture)this.target, (TaskCompletionSource)this.argument);
            break;
         case 28:
            LoginButton.d((LoginButton)this.target, (FetchedAppSettings)this.argument);
            break;
         // Any kind outside 0 to 28 reaches this branch rather than being ignored, so target must
         // cast to String and argument to LoginButton.
         default:
            LoginButton.b((String)this.target, (LoginButton)this.argument);
      }

   }
}
