/*
 * Click handler for dialogs in MainActivity's login flow whose action is fixed by kind at
 * construction; the clicked button index is ignored. Every branch dismisses the dialog first and
 * then works on the activity's userExchangeViewModel.
 */
package ui.listener;

import android.content.DialogInterface;

import auth.login.LoginFlow;

import com.fendelio.s.eltelio.main.MainActivity;

import eu.alvizo.authorization.model.TokenExchangeDto;
import kotlin.jvm.internal.Intrinsics;

public final class AuthDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public AuthDialogListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i2) {
            // Kind 0 just shows the sign-in view again.
            case 0:
                MainActivity.Launcher launcher = MainActivity.Launcher;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                dialogInterface.dismiss();
                LoginFlow userExchangeViewModel = mainActivity.userExchangeViewModel;
                userExchangeViewModel.view.showSignIn();
                return;
            // Kind 1 completes the login with the stored pending token and then shows sign-in;
            // with no pending token the dialog simply closes.
            case 1:
                MainActivity.Launcher launcher2 = MainActivity.Launcher;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                dialogInterface.dismiss();
                LoginFlow userExchangeViewModel2 = mainActivity.userExchangeViewModel;
                TokenExchangeDto tokenExchangeDto = userExchangeViewModel2.pendingToken;
                if (tokenExchangeDto != null) {
                    userExchangeViewModel2.completeLogin(tokenExchangeDto);
                    userExchangeViewModel2.view.showSignIn();
                    return;
                }
                return;
            // Any other kind, such as 2, clears the account store, opens the main screen and drops
            // pendingToken, so a later kind 1 click only dismisses its dialog.
            default:
                MainActivity.Launcher launcher3 = MainActivity.Launcher;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                dialogInterface.dismiss();
                LoginFlow userExchangeViewModel3 = mainActivity.userExchangeViewModel;
                userExchangeViewModel3.accountStore.clear();
                userExchangeViewModel3.view.openMainScreen();
                userExchangeViewModel3.pendingToken = null;
                return;
        }
    }
}
