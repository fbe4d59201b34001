/*
 * Graph API request callback that, when kind is 0, passes the report list and the finished
 * response to ANRHandler.a.
 */
package app.report;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class ReportCallback implements GraphRequest.Callback {

    public final List reports;
    /**
     * Fixed at construction; onCompleted switches on it to pick the handler.
     */
    public final int kind;

    public ReportCallback(List reports, int kind) {
        this.kind = kind;
        this.reports = reports;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch(kind){
            case 0:
                ANRHandler.a(reports,graphResponse);
                break;
            default:
                ((CrashHandler.Companion) null).a(reports,graphResponse);
        }
    }
}
