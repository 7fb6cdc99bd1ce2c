/*
 * Creates an empty EnumSet or EnumMap for a reflected generic type, choosing which by the kind
 * byte, and reads the element or key class from the type's first type argument.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class CollectionFactory implements ObjectCreator
{
    /**
     * 0 selects EnumSet; every other value falls through to the EnumMap branch.
     */
    public final byte kind;

    public final Type type;

    public CollectionFactory(Type type, byte kind)
    {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object createInstance()
    {
        switch (kind)
        {
          case 0:
            Type setType = type;
            // The element class can only be read from a parameterized type, so a type without type
            // arguments is rejected.
            if (!(setType instanceof ParameterizedType)) {
                throw new InvalidTypeException(
                    "Invalid EnumSet type: " + setType);
            }
            Type elemType =
                ((ParameterizedType) setType).getActualTypeArguments()[0];
            // A wildcard or type-variable argument is rejected; for EnumSet<Color> the argument is
            // Color.class, and noneOf returns an empty set for it.
            if (!(elemType instanceof Class)) {
                throw new InvalidTypeException(
                    "Invalid EnumSet type: " + setType);
            }
            return EnumSet.noneOf((Class) elemType);
          default:
            Type mapType = type;
            if (!(mapType instanceof ParameterizedType)) {
                throw new InvalidTypeException(
                    "Invalid EnumMap type: " + mapType);
            }
            Type keyType =
                ((ParameterizedType) mapType).getActualTypeArguments()[0];
            if (!(keyType instanceof Class)) {
                throw new InvalidTypeException(
                    "Invalid EnumMap type: " + mapType);
            }
            return new EnumMap<>((Class) keyType);
        }
    }
}
