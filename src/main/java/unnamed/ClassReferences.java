/*
 * Makes a new ClassReference on every call; nothing is cached.
 */
package unnamed;

public final class ClassReferences {
    public static ClassReference of(Class jClass) {
        return new ClassReference(jClass);
    }
}
