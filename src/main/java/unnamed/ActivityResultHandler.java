package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** An activity-result callback whose result is a permission request's answer. */
public interface ActivityResultHandler extends ActivityResultCallback {
    void onPermissionsResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onPermissionsResult(result);
    }
}
