/*
 * Pairs two Node references with an integer distance and implements Persistable for them:
 * serialize writes a single four-byte integer, and deserialize reads it back from the stream it is
 * given and returns that stream so the caller can keep reading.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PairRecord implements Persistable {
	// Two nodes and the distance between them; only the distance is persisted
	private Node primary;
	private Node secondary;
	private int distance;

	public final byte[] serialize() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// An exception here is only printed, and whatever bytes were written are still
			// returned.
			StreamUtil.writeInt(out, distance, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	public final ByteArrayInputStream deserialize(
			ByteArrayInputStream in) throws IOException {
		distance = StreamUtil.readInt(in, 4);
		return in;
	}

	public final int getType() {
		// Fixed type code, the same for every instance; StatusBubble returns 2.
		return 8;
	}

	public final int getDistance() {
		return distance;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final Node getPrimary() {
		return primary;
	}

	public final void setPrimary(Node primary) {
		this.primary = primary;
	}

	public final Node getSecondary() {
		return secondary;
	}

	public final void setSecondary(Node secondary) {
		this.secondary = secondary;
	}
}
