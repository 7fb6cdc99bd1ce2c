/*
 * Stateless singleton binding whose accept always throws whatever CommonUtils.toException builds
 * from the cause and ignores the source; its static block builds a descriptor from three nested
 * keyed and tagged layers.
 */
package unnamed;

public final class ErrorThrower implements Binding {
    public static final ErrorThrower INSTANCE = new ErrorThrower();

    static {
        Descriptors.create(CommonUtils.keyed(FieldKey.class,
                CommonUtils.tagged(CommonUtils.keyed(FieldKey.class,
                        CommonUtils.tagged(CommonUtils.keyed(FieldKey.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object cause, Object source) {
        throw CommonUtils.toException( cause );
    }

}
