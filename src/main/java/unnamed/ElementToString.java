package unnamed;

import java.util.function.Function;

/** Maps a list element to its text. Kind 0: a named item (NamedItem.toString gives its name). */
public final class ElementToString implements Function {
    public final byte kind;

    public ElementToString(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object element) {
        return String.valueOf(element);
    }
}
