/*
 * Tells whether an EditText accepts any input, meaning its input type is anything other than
 * TYPE_NULL.
 */
package unnamed;

import android.text.InputType;
import android.widget.EditText;

public abstract class EditTextUtils {

    public static boolean hasInputType(EditText field) {
        return field.getInputType() != InputType.TYPE_NULL;
    }

}
