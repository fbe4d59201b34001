package app.inject;

import android.content.Context;

import com.fendelio.s.eltelio.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;

import app.di.ObjectFactory;
import app.provider.Provider2;
import app.util.NullChecks;

public final class GoogleSignInOptionsProvider
        implements
                ObjectFactory
{
    public final Provider2<Context> contextProvider;

    public GoogleSignInOptionsProvider(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {

            Context context = contextProvider.get();
            // The context must be non-null; the check reports it as "ctx".
            NullChecks.checkNotNullParameter(context, "ctx");
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.I);
            String serverClientId = context.getString(R.string.default_web_client_id);
            builder.d = true;
            Preconditions.f(serverClientId);
            String previousClientId = builder.e;
            // Accepts no earlier server client id or the same one; a different id fails with this
            // message.
            Preconditions.b(previousClientId == null || previousClientId.equals(serverClientId), "two different server client ids provided");
            builder.e = serverClientId;
            builder.b();
            builder.a.add(GoogleSignInOptions.K);
            builder.a.add(GoogleSignInOptions.J);
            // Each get builds a new options object from the default sign-in options and the web
            // client id resource.
            return builder.a();


    }

}
