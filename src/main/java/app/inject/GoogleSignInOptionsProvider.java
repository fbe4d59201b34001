package app.inject;

import android.content.Context;

import com.fendelio.s.eltelio.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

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
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            String serverClientId = context.getString(R.string.default_web_client_id);
            // Each get builds a new options object from the default sign-in options and the web
            // client id resource, asking for the id token, e-mail and profile.
            return builder.requestIdToken(serverClientId).requestEmail().requestProfile().build();


    }

}
