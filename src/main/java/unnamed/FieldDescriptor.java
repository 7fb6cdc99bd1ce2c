/*
 * Value type pairing a field name with a map of properties; two descriptors are equal only when
 * both name and map are equal, and hashCode combines the two the same way.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
	public final String name;
	public final Map properties;
	
	public FieldDescriptor(String name, Map properties)
	{
		this.name = name;
		this.properties = properties;
	}
	
	public static FieldDescriptor empty(String name)
	{
		return new FieldDescriptor(name, Collections.emptyMap());
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(this==o)
			return true;
		if(!(o instanceof FieldDescriptor))
			return false;
		FieldDescriptor other = (FieldDescriptor)o;
		return name.equals(other.name)&&properties.equals(other.properties);
	}
	
	@Override
	public int hashCode() { return name.hashCode()*31+properties.hashCode(); }
	
	/**
	 * The text form lists only the map's values, not its keys.
	 */
	@Override
	public String toString()
	{ return "FieldDescriptor{name="+name+", properties="+properties.values()+"}"; }
}
