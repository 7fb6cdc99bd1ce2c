/*
 * Provides static helpers that throw a runtime exception with the given message. They are declared
 * void but never return normally, so callers put an unreachable return after them. Instances also
 * serve as the account screen's tab strategy, and every kind sets the same tab texts.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.quatanor.beer_browser.R;

/**
 * Throws the failures that the app's checks report; each method names the exception it throws.
 */
public final class Preconditions implements TabLayoutMediator.TabConfigurationStrategy {
    public final byte kind;

    public Preconditions(byte kind) {
        this.kind = kind;
    }

    /** Kind 1: the account tabs' texts, "my beers" at 0 and "my places" at 1. */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Any position other than 0 gets the places text.
        tab.setText(position == 0 ? R.string.tab_my_beers : R.string.tab_my_places);
    }

    /**
     * fail, failState, throwIllegalState and failNotFound all throw IllegalStateException and
     * differ only in name.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * failArgument, failInvalid and throwIllegalArgument pass the message through unchanged.
     */
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The value is appended right after the message: "bad radix " with 40 gives "bad radix 40",
     * and a null value appends "null".
     */
    public static void failWithValue(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /**
     * The four NullPointerException helpers differ only in name; RequestHolder.bind and
     * ResultRowBinding.inflate use throwNullPointer.
     */
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void failMissing(String message) {
        throw new NullPointerException(message);
    }

    public static void failMissingView(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void failNotFound(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The cause is kept and stays reachable through getCause.
     */
    public static void raise(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
