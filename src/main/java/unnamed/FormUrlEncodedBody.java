/*
 * Request body of pre-encoded name-value pairs sent as form-urlencoded data. contentLength and
 * writeTo both run writeEncoded: the first into a scratch buffer just to count bytes, the second
 * into the sink's buffer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FormUrlEncodedBody extends HttpBody
{
	public static final MimeType CONTENT_TYPE;
	public final List encodedNames;
	public final List encodedValues;
	
	public FormUrlEncodedBody(ArrayList encodedNames, ArrayList encodedValues)
	{
		this.encodedNames = CharsetUtils.toImmutableList(encodedNames);
		this.encodedValues = CharsetUtils.toImmutableList(encodedValues);
	}
	
	@Override
	public final long contentLength() { return writeEncoded(null, true); }
	
	@Override
	public final void writeTo(OutputSink sink) { writeEncoded(sink, false); }
	
	/** Writes the encoded form to the sink, or only counts its bytes when countBytes is set. */
	public final long writeEncoded(OutputSink sink, boolean countBytes)
	{
		DataBuffer target;
		if(countBytes)
			target = new DataBuffer();
		else
		{
			// getClass throws NullPointerException on a null sink.
			sink.getClass();
			target = sink.buffer;
		}
		
		DataBuffer buffer = target;
		List encodedNames = this.encodedNames;
		int size = encodedNames.size();
		
		// Names drive the loop, so encodedValues needs at least as many entries; separator bytes
		// go before each later pair and between name and value.
		for(int i = 0; i<size; ++i)
		{
			if(i>0)
				buffer.writeByte(38);
			buffer.writeUtf8((String)encodedNames.get(i));
			buffer.writeByte(61);
			buffer.writeUtf8((String)this.encodedValues.get(i));
		}
		
		if(countBytes)
		{
			long byteCount = buffer.size;
			buffer.clear();
			return byteCount;
		} else return 0L;
	}
	
	static
	{
		CONTENT_TYPE = MediaTypes.parse("application/x-www-form-urlencoded");
	}
}
