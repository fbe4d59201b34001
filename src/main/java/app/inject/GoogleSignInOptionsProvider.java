package app.inject;

import android.content.Context;

import com.fendelio.s.eltelio.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInOptionsProvider
        implements
                Factory
{
    public final Provider<Context> contextProvider;

    public GoogleSignInOptionsProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {

            Context context = contextProvider.get();
            // The context must be non-null; the check reports it as "ctx".
            Intrinsics.checkNotNullParameter(context, "ctx");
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
