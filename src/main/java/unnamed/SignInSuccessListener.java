/*
 * Receives a successful Google authorization request and sends it one of two ways. If the user
 * still has to act, the pending intent is launched through the activity-result launcher. Otherwise
 * the result and the callback go to AuthManager.handleAuthResult. In the resolution case the
 * callback is not called here, so the launcher's result path carries the flow on.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.function.Consumer;

/**
 * A granted authorization: one that still needs the user opens Google's screen through the
 * launcher; otherwise its token goes to the AuthManager, which reports to the callback.
 */
public final class SignInSuccessListener implements OnSuccessListener<AuthorizationResult> {
    public final AuthManager container;
    public final ActivityResultLauncher<IntentSenderRequest> launcher;
    public final Consumer<Boolean> callback;

    public SignInSuccessListener(AuthManager container, ActivityResultLauncher<IntentSenderRequest> launcher,
                                 Consumer<Boolean> callback) {
        this.container = container;
        this.launcher = launcher;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(AuthorizationResult result) {
        if (result.hasResolution()) {
            // Wraps the pending intent's IntentSender in an IntentSenderRequest, which is the form
            // an intent-sender launcher accepts.
            launcher.launch(new IntentSenderRequest.Builder(result.getPendingIntent().getIntentSender()).build());
        } else {
            container.handleAuthResult(result, callback);
        }
    }
}
