package unnamed;

/** The event transport's uploader (library copy; not run by the app). */
public interface EventUploader {
}
