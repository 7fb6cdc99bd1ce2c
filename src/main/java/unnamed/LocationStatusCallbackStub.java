/*
 * Binder stub that accepts transaction code 1 only, reads a Status and then a Location from the
 * parcel in that order, and hands both to TaskResults.complete with the live data given at
 * construction.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.Status;

public final class LocationStatusCallbackStub extends BinderStub
{
	public final MutableLiveData callback;
	
	public LocationStatusCallbackStub(MutableLiveData callback)
	{
		super("com.google.android.gms.location.internal.ILocationStatusCallback", (byte)3);
		this.callback = callback;
	}
	
	@Override
	public final boolean handleTransaction(Parcel parcel, int code)
	{
		// Other codes return false, leaving them unhandled.
		if(code!=1)
			return false;
		Status status = (Status)ParcelHelper.readParcelable(parcel, Status.CREATOR);
		Location location = (Location)ParcelHelper.readParcelable(parcel, Location.CREATOR);
		ParcelHelper.finishReading(parcel);
		TaskResults.complete(status, location, callback);
		return true;
	}
}
