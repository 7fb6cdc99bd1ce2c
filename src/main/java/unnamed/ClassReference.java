/*
 * Wraps a Class and exposes its canonical name and simple name.
 */
package unnamed;

/**
 * A view-model class as the providers take it.
 */
public final class ClassReference {
    public final Class jClass;

    public ClassReference(Class jClass) {
        this.jClass = jClass;
    }

    /** Null for local and anonymous classes. */
    public final String getQualifiedName() {
        return jClass.getCanonicalName();
    }

    public final String getSimpleName() {
        // For anonymous classes this is an empty string.
        return jClass.getSimpleName();
    }
}
