/*
 * Holds what one widget slot displays: a label, an image and a click PendingIntent, along with a
 * refresh flag and a ts timestamp. Each setter, and both constructors when they go through
 * setValues, stamps ts with the current time.
 */
package bt.android.elixir.widget;

import android.app.PendingIntent;

import bt.android.elixir.util.ImageData;

public class SlotValue {

	public CharSequence label = null;
	public ImageData image = null;
	public PendingIntent intent = null;

	public boolean refreshNeeded = false;
	public long ts = 0;

	/**
	 * Copies the label, image and intent references. It does not copy refreshNeeded or ts; ts is
	 * reset to the current time. A null source leaves every field at its default, including ts at
	 * 0.
	 */
	public SlotValue(SlotValue values) {
		if (values != null) {
			setValues(values.label, values.image, values.intent);
		}
	}

	public SlotValue(CharSequence label, ImageData image, PendingIntent intent) {
		setValues(label, image, intent);
	}

	public void setValues(CharSequence label, ImageData image, PendingIntent intent) {
		this.label = label;
		this.image = image;
		this.intent = intent;
		this.ts = System.currentTimeMillis();
	}

	public void setLabel(CharSequence label) {
		this.label = label;
		this.ts = System.currentTimeMillis();
	}

	public void setImage(ImageData image) {
		this.image = image;
		this.ts = System.currentTimeMillis();
	}

	public void setIntent(PendingIntent intent) {
		this.intent = intent;
		this.ts = System.currentTimeMillis();
	}

	/**
	 * Only label and image feed the hash. The intent, refreshNeeded and ts have no effect on it.
	 */
	@Override
	public int hashCode() {
		int i = 0;
		i += label == null ? 0 : label.hashCode();
		i += image == null ? 0 : image.hashCode();
		return i;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append(label == null ? "null" : label.toString());
		sb.append("(");
		sb.append(image == null ? "null" : image.toString());
		sb.append(")");

		return sb.toString();
	}

}
