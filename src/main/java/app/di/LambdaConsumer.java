/*
 * Adapts a DescriptorPredicate to the Consumer interface so it can receive values one at a time.
 * The caseIndex chosen at construction picks one branch of accept, and each branch null-checks the
 * handler and passes the value t to handler.invoke unchanged. Branches differ only in which static
 * member of an app class, if any, they read first. Indexes 0 through 28 have their own branch, and
 * any other index, including negative ones, lands in the default branch.
 */
package app.di;

import com.fendelio.s.eltelio.BansForTrucksApplication;
import com.fendelio.eltelio.bans.BansFragment;
import com.fendelio.s.eltelio.bans.filter.FilterViewModel;
import com.fendelio.eltelio.bans.report.BanReportState;
import com.fendelio.s.eltelio.bans.service.BansUpdateService;
import com.fendelio.s.eltelio.bans.viewmodel.BanInfoViewModel;
import com.fendelio.s.eltelio.bans.viewmodel.BansIxsaLixViewModel;
import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel;
import com.fendelio.s.eltelio.common.time.DateTimeFragment;
import com.fendelio.s.eltelio.countries.CountriesViewModel;

import app.lambda.DescriptorPredicate;
import app.reactive.Consumer;
import app.reflection.PropertyReference;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaConsumer implements Consumer {

    /**
     * Fixed at construction, so one instance always takes the same branch of accept; values
     * outside 0 to 28 select the default branch.
     */
    public final int caseIndex;

    /**
     * Not checked in the constructor; a null handler surfaces only when accept is first called,
     * through the checkNotNull in the chosen branch.
     */
    public final DescriptorPredicate handler;

    public LambdaConsumer(DescriptorPredicate handler, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
    }

    // Every case forwards the value to the wrapped function
    @Override
    public final void accept(Object t) {
        // For example caseIndex 7 reads BansFragment.defaultFlags, null-checks handler, calls
        // handler.invoke(t) and returns.
        switch (caseIndex) {
            // Cases 0 through 5 share the same body and read BansForTrucksApplication.defaultFlags
            // before forwarding.
            case 0: {
                DescriptorPredicate handler = this.handler;
                int flags = BansForTrucksApplication.defaultFlags;
                // Throws with the label "$tmp0" when handler is null, so invoke is never called on
                // a null receiver.
                Intrinsics.checkNotNull(handler, "$tmp0");
                // Nothing here catches exceptions, so anything thrown by invoke propagates out of
                // accept to the caller.
                handler.invoke(t);
                // Every branch ends in return, so no case falls through into the next one.
                return;
            }
            case 1: {
                DescriptorPredicate handler = this.handler;
                int flags = BansForTrucksApplication.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 2: {
                DescriptorPredicate handler = this.handler;
                int flags = BansForTrucksApplication.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 3: {
                DescriptorPredicate handler = this.handler;
                int flags = BansForTrucksApplication.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 4: {
                DescriptorPredicate handler = this.handler;
                int flags = BansForTrucksApplication.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 5: {
                DescriptorPredicate handler = this.handler;
                int flags = BansForTrucksApplication.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Cases 6 through 9 read BansFragment.defaultFlags instead; the forwarding is
            // identical.
            case 6: {
                DescriptorPredicate handler = this.handler;
                int flags = BansFragment.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 7: {
                DescriptorPredicate handler = this.handler;
                int flags = BansFragment.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 8: {
                DescriptorPredicate handler = this.handler;
                int flags = BansFragment.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 9: {
                DescriptorPredicate handler = this.handler;
                int flags = BansFragment.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Case 10 reads the FilterViewModel.properties array before forwarding.
            case 10: {
                DescriptorPredicate handler = this.handler;
                PropertyReference<Object>[] PROPERTIES = FilterViewModel.properties;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Cases 11 through 14 read no static member and only null-check and forward.
            case 11: {
                DescriptorPredicate handler = this.handler;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 12: {
                DescriptorPredicate handler = this.handler;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 13: {
                DescriptorPredicate handler = this.handler;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 14: {
                DescriptorPredicate handler = this.handler;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Case 15 reads BanReportState.bindingProperties before forwarding.
            case 15: {
                DescriptorPredicate handler = this.handler;
                PropertyReference<Object>[] PROPERTIES = BanReportState.bindingProperties;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Cases 16 and 17 read BansUpdateService.defaultCode before forwarding.
            case 16: {
                DescriptorPredicate handler = this.handler;
                int flags = BansUpdateService.defaultCode;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 17: {
                DescriptorPredicate handler = this.handler;
                int flags = BansUpdateService.defaultCode;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Cases 18 and 19 read BanInfoViewModel.properties before forwarding.
            case 18: {
                DescriptorPredicate handler = this.handler;
                PropertyReference<Object>[] PROPERTIES = BanInfoViewModel.properties;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 19: {
                DescriptorPredicate handler = this.handler;
                PropertyReference<Object>[] PROPERTIES = BanInfoViewModel.properties;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Case 20 reads BansIxsaLixViewModel.propertyRefs before forwarding.
            case 20: {
                DescriptorPredicate handler = this.handler;
                PropertyReference<Object>[] PROPERTIES = BansIxsaLixViewModel.propertyRefs;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Cases 21 through 24 read BansViewModel.PROPERTIES, the same array
            // BansFragmentInjector reads before building a BansViewModel.
            case 21: {
                DescriptorPredicate handler = this.handler;
                PropertyReference<Object>[] PROPERTIES = BansViewModel.PROPERTIES;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 22: {
                DescriptorPredicate handler = this.handler;
                PropertyReference<Object>[] PROPERTIES = BansViewModel.PROPERTIES;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 23: {
                DescriptorPredicate handler = this.handler;
                PropertyReference<Object>[] PROPERTIES = BansViewModel.PROPERTIES;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 24: {
                DescriptorPredicate handler = this.handler;
                PropertyReference<Object>[] PROPERTIES = BansViewModel.PROPERTIES;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Cases 25 and 26, like 11 through 14, read no static member and only forward the
            // value.
            case 25: {
                DescriptorPredicate handler = this.handler;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 26: {
                DescriptorPredicate handler = this.handler;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Cases 27 and 28 read DateTimeFragment.defaultFlags before forwarding.
            case 27: {
                DescriptorPredicate handler = this.handler;
                int flags = DateTimeFragment.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            case 28: {
                DescriptorPredicate handler = this.handler;
                int flags = DateTimeFragment.defaultFlags;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
            // Reached for caseIndex 29 and above or any negative value; reads
            // CountriesViewModel.properties before forwarding.
            default: {
                DescriptorPredicate handler = this.handler;
                PropertyReference<Object>[] PROPERTIES = CountriesViewModel.properties;
                Intrinsics.checkNotNull(handler, "$tmp0");
                handler.invoke(t);
                return;
            }
        }
    }
}
