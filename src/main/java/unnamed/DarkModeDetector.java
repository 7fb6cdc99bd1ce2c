/*
 * Detects night mode by masking the night bits of uiMode and comparing them with
 * UI_MODE_NIGHT_YES. An undefined night mode counts as not dark.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/** Kind 21: the resources are in night mode. */
public final class DarkModeDetector {
    public final byte kind;

    public DarkModeDetector(byte kind) {
        this.kind = kind;
    }

    public final boolean isDark(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
