package unnamed;

/** The owner that MultiHandler kind 9 keeps its navigation view model for (library copy; not run by the app). */
public interface ModelOwner {
}
