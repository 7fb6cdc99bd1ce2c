/*
 * Handles the sign-in dialog's button by starting the activity's sign-in. The pending action is
 * wrapped in AuthResultHandler kind 2, which receives the sign-in outcome.
 */
package unnamed;

import android.content.DialogInterface;

import org.quatanor.android.beerbrowser.MainActivity;

/** The sign-in dialog's button: signs in, then runs the action that needed the account. */
public final class SignInClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final MainActivity activity;
    public final Runnable action;

    public SignInClickListener(MainActivity activity, Runnable action, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The action is not run here. It goes to AuthResultHandler, so it waits for the result of
        // the sign-in.
        activity.signIn(new AuthResultHandler(action, (byte) 2));
    }
}
