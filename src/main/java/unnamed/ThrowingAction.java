package unnamed;

import kotlin.jvm.functions.Function0;

/** An action run for its value (Kotlin's Function0, as BackgroundTask takes it); SafeListSupplier wraps one. */
public interface ThrowingAction extends Function0 {}
