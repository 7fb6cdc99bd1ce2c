package unnamed;

public final class Waiter {
   /**
    * Shared marker that carries no thread.
    */
   public static final Waiter WAITER_NONE = new Waiter(0);

   public volatile Thread thread;
   public volatile Waiter next;

   /**
    * Records the thread that runs the constructor, so create it on the thread that will wait.
    */
   public Waiter() {
      // records the current thread as the waiting one
      this.thread = Thread.currentThread();
   }

   // shared marker without a thread
   public Waiter(int marker) {
   }
}
