/*
 * An ApiException subclass whose constructor passes its Status straight to ApiException.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException
{
	public StatusException(Status status) { super(status); }
}
