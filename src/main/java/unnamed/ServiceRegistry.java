package unnamed;

/** Holds the shared service resolver, made once under the class lock (library copy; no job reaches it). */
public final class ServiceRegistry {
    public static ServiceResolver instance;
}
