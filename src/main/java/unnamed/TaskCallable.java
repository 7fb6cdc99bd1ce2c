package unnamed;

import java.util.concurrent.Callable;

/** The work that TaskFutureWrapper runs. */
public interface TaskCallable extends Callable {}
