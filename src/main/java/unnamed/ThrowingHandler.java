/*
 * Stateless singleton binding whose accept always throws the exception CommonUtils.toException
 * builds from the cause and ignores the source. Its static block builds a descriptor from five
 * nested keyed and tagged layers numbered 1 to 5.
 */
package unnamed;

public final class ThrowingHandler implements Binding {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    static {
        Descriptors.create(CommonUtils.keyed(FieldKey.class,
                CommonUtils.tagged(CommonUtils.keyed(FieldKey.class,
                        CommonUtils.tagged(CommonUtils.keyed(FieldKey.class,
                                CommonUtils.tagged(CommonUtils.keyed(FieldKey.class,
                                        CommonUtils.tagged(CommonUtils.keyed(FieldKey.class, new FieldTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object cause, Object source) {
        throw CommonUtils.toException( cause );
    }

}
