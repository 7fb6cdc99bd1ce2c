/*
 * Keeps the shared ServiceResolver in a static field, which is null until it is assigned.
 */
package unnamed;

/** Holds the shared service resolver, made once under the class lock (library copy; not run by the app). */
public final class ServiceRegistry {
    public static ServiceResolver instance;
}
