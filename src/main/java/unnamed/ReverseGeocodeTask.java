/*
 * Runnable that turns a latitude and longitude into one formatted address string and posts it to
 * the callback through the handler.
 */
package unnamed;

import android.location.Geocoder;
import android.os.Handler;

import java.io.IOException;

public final class ReverseGeocodeTask implements Runnable
{
	public final Geocoder geocoder;
	
	// @formatter:off
	public final double latitude, longitude;

	public final Handler handler;
	public final AddressCallback callback;
	// @formatter:on
	
	public ReverseGeocodeTask(Geocoder geocoder,
		// @formatter:off
		double latitude, double longitude,
		
		Handler handler,
		AddressCallback callback
		// @formatter:on
	)
	{
		this.geocoder = geocoder;
		
		this.latitude = latitude;
		this.longitude = longitude;
		
		this.handler = handler;
		this.callback = callback;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// getFromLocation blocks and returns at most one result here; a lookup failure or
			// out-of-range coordinate posts null instead of throwing.
			String address = AddressFormatter.format(geocoder.getFromLocation(latitude, longitude, 1));
			handler.post(new MainThreadDelivery(callback, address, (byte)0));
		}
		catch(IOException|IllegalArgumentException e)
		{ handler.post(new MainThreadDelivery(callback, null, (byte)0)); }
	}
}
