/*
 * Holds one shared SystemProvider, created when the class loads.
 */
package unnamed;

public abstract class Defaults {

	public static final SystemProvider newDefaultFileSystem = new SystemProvider((byte) 13);
}
