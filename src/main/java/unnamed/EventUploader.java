package unnamed;

/** The event transport's uploader (library copy; no job of the app reaches it). */
public interface EventUploader {
}
