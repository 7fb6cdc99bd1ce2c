/*
 * Streams the payload of a header block that spans several frames, reading through one frame at a
 * time. It reads from the current frame until its remaining length hits zero. It then skips that
 * frame's padding and stops with -1 if flag bit 4 was set. Otherwise it reads the next 9-byte
 * frame header, which must be type 9 on the same stream id. Length, flags, padding and
 * lastStreamId carry this position between calls.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationSource implements StreamSource {

	public int flags;
	public int lastStreamId;
	public int length;
	public int padding;
	public final BufferedInput source;

	public ContinuationSource(BufferedInput source) {
		this.source = source;
	}

	@Override
	public final Deadline timeout() {
		return this.source.source.timeout();
	}

	@Override
	public final void close() {}

	@Override
	public final long read(SegmentBuffer sink, long byteCount) {
		try {
			int streamId;
			do {

				final int length = this.length;
				final BufferedInput source = this.source;
				if (length != 0) {
					// Capped at the count asked for and at what is left of this frame, so a read
					// never runs into the next frame header.
					final long read = source.read(sink, Math.min(byteCount, length));
					if (read != -1L) {
						this.length -= (int) read;
						return read;
					}
					return -1L;
				}
				// Padding belongs to the frame just finished and is skipped before the next header
				// is parsed.
				source.skip(this.padding);
				this.padding = 0;
				boolean allRead = (this.flags & 4) != 0;
				if (allRead) {
					return -1L;
				}
				streamId = this.lastStreamId;
				// Header layout: 3-byte length, 1-byte type, 1-byte flags, then a 4-byte stream
				// id.
				int length2 = ByteConstants.readMedium(source);
				this.length = length2;
				int type = source.readByte() & 0xFF;
				this.flags = source.readByte() & 0xFF;
				Logger l = FrameReader.logger;
				Level level = Level.FINE;
				if (l.isLoggable(level)) {
					ByteSource prefix = FrameLog.prefix;
					l.fine(FrameLog.formatHeader(true, this.lastStreamId, length2, type, this.flags));
				}
				// Masking with Integer.MAX_VALUE drops the reserved top bit of the stream id.
				this.lastStreamId = source.readInt() & Integer.MAX_VALUE;
				if (type != 9) {
					throw new IOException(type + " != TYPE_CONTINUATION");
				}
			} while (this.lastStreamId == streamId);
			Preconditions.failIo("TYPE_CONTINUATION streamId changed");
			return 0L;
		} catch (Throwable undeclared) {
			// Checked exceptions such as IOException are rethrown unwrapped through the generic
			// cast, though read declares none.
			throw rethrow$(undeclared);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
