/*
 * Serves two roles: a binding for the state view, built by bind, and an empty holder for the API
 * proxy's setup, made by the int constructor. The int argument isn't stored, and in that case the
 * view fields stay null.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.quatanor.beer_browser.R;

/**
 * View binding of a screen's state view (layout view_state, included with the id "state"): the
 * progress while loading, the error message and its retry button.
 */
public final class RequestHolder {
    // The API proxy's setup (BeerBrowserApp): read by ServiceHandler.
    public Map serviceMethodCache;
    public Object callFactory;
    public ParsedUrl baseUrl;
    public List converterFactories;
    public List callAdapterFactories;

    /**
     * These view fields are set only by the four-argument constructor.
     */
    public View root;
    public ProgressBar progress;
    public TextView message;
    public Button retry;

    public RequestHolder(View root, ProgressBar progress, TextView message, Button retry) {
        this.root = root;
        this.progress = progress;
        this.message = message;
        this.retry = retry;
    }

    /** An empty holder that BeerBrowserApp fills with the API proxy's setup. */
    public RequestHolder(int kind) {
    }

    /** Looks up the state view's children; fails naming the first one missing. */
    public static RequestHolder bind(View view) {
        // Each lookup first stores its id, so when a child is missing, id still names it. If
        // stateProgress is found but stateMessage is missing, the error names stateMessage.
        int id = R.id.stateProgress;
        ProgressBar progress = (ProgressBar) ViewLookup.findChildViewById(view, id);
        if (progress != null) {
            id = R.id.stateMessage;
            TextView message = (TextView) ViewLookup.findChildViewById(view, id);
            if (message != null) {
                id = R.id.stateRetry;
                Button retry = (Button) ViewLookup.findChildViewById(view, id);
                if (retry != null) {
                    // This is reached only when all three children exist.
                    return new RequestHolder(view, progress, message, retry);
                }
            }
        }
        // getResourceName turns the id into its "package:type/entry" name for the message.
        Preconditions.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // This is never reached because throwNullPointer always throws; the method must still
        // return a value.
        return null;
    }
}
