package unnamed;

/** A database open helper, as OpenHelperFactory makes it. */
public interface OpenHelper {
}
