/*
 * Declares three no-argument callbacks for the start, progress and completion of work.
 */
package unnamed;

public interface UpdateListener {

    public void onStart();

    public void onProgress();

    public void onComplete();
}
