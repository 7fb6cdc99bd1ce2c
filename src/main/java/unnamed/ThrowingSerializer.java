/*
 * Singleton Binding whose accept always throws the exception from VersionFormatter.unsupported;
 * loading the class registers a descriptor nesting FieldTag wrappers with tags 1, 2 and 3.
 */
package unnamed;

public final class ThrowingSerializer implements Binding
{
	public static final ThrowingSerializer INSTANCE = new ThrowingSerializer();
	
	@Override
	public final void accept(Object instance, Object out)
	{ throw VersionFormatter.unsupported(instance); }
	
	static
	{
		Class<FieldTag> clazz1 = FieldTag.class;
		Descriptors.register(VersionFormatter.wrap(clazz1, VersionFormatter.withTag(VersionFormatter.wrap(clazz1, VersionFormatter.withTag(VersionFormatter.wrap(clazz1, new TagValue(1)), 2)), 3)));
	}
}
