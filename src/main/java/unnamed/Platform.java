/*
 * One callback executor and one set of built-in factories, shared and created once when the class
 * loads.
 */
package unnamed;

/** Android's defaults for the API proxy: callbacks on the main thread. */
public final class Platform {
    public static final CallbackExecutor callbackExecutor = new CallbackExecutor();
    public static final BuiltInFactories builtIns = new BuiltInFactories();
}
