package unnamed;

/** The owner that MultiHandler kind 9 keeps its navigation view model for (library copy; no job reaches it). */
public interface ModelOwner {
}
