package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PairRecord implements Persistable {
	// Two nodes and a value; only the value is persisted
	private Node primary;
	private Node secondary;
	private int value;

	public final byte[] serialize() {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			StreamUtil.writeInt(b, value, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b.toByteArray();
	}

	public final ByteArrayInputStream deserialize(
			ByteArrayInputStream bb) throws IOException {
		value = StreamUtil.readInt(bb, 4);
		return bb;
	}

	public final int getType() {
		return 8;
	}

	public final int getValue() {
		return value;
	}

	public final void setValue(int d) {
		this.value = d;
	}

	public final Node getPrimary() {
		return primary;
	}

	public final void setPrimary(Node a) {
		this.primary = a;
	}

	public final Node getSecondary() {
		return secondary;
	}

	public final void setSecondary(Node b) {
		this.secondary = b;
	}
}
