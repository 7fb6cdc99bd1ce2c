package unnamed;

/** A resource that PlaceHelper's closing function closes (library copy; no job of the app reaches it). */
public interface ClosableResource {
    void close();
}
