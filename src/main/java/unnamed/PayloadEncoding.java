/*
 * Wraps an encoding name as a value. equals and hashCode depend only on the name, so equal
 * encodings hash alike. toString shows the name in quotes.
 */
package unnamed;

/** The named encoding of an event payload (event transport, library copy); equal when the names are. */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof PayloadEncoding && name.equals(((PayloadEncoding) o).name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
