/*
 * Maps a NamedItem to its name for joining names into text; apply returns the name whatever the
 * kind.
 */
package unnamed;

import java.util.function.Function;

import org.quatanor.android.beerbrowser.data.model.NamedItem;

/** Kind 14: a lookup item's name (MultiHandler.joinNames). */
public final class NameMapper implements Function {
    public final byte kind;

    public NameMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        return ((NamedItem) item).name;
    }
}
