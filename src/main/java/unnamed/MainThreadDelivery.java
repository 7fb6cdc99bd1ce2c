/*
 * Packs one string result and its receiver into a Runnable so they can be posted to the handler's
 * thread. run casts the target according to kind and hands it the value.
 */
package unnamed;

/**
 * Delivers a background result on the handler's thread. Kind 7: the picture encoded for upload goes
 * to its PictureTarget.
 */
public final class MainThreadDelivery implements Runnable {
    public final byte kind;
    public final Object target;
    public final String value;

    public MainThreadDelivery(Object target, String value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0: the address ReverseGeocodeTask found (or null) goes to its callback.
                ((AddressCallback) target).onAddress(value);
                break;
            // Every kind other than 0 lands here, so the target must then be a PictureTarget.
            default:
                ((PictureTarget) target).onPicture.accept(value);
        }
    }
}
