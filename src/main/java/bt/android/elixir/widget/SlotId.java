/*
 * Names one widget slot by a type id plus an optional parameter string. The text form "type:param"
 * produced by getId can be parsed back by the String constructor, and Parcelable support lets a
 * SlotId travel inside intents and bundles.
 */
package bt.android.elixir.widget;

import android.os.Parcel;
import android.os.Parcelable;

import bt.android.elixir.util.Utils;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.elixir.widget.type.AppLauncherType;

public class SlotId implements Parcelable {
	
	protected String typeId;
	protected String paramString;
	
	public SlotId() {}
	
	public SlotId(String type, String param) {
		typeId = type;
		paramString = param;
	}
	
	public SlotId(AbstractType type) {
		typeId = type.id;
	}
	
	public SlotId(AbstractType type, String param) {
		typeId = type.id;
		paramString = param;
	}	
	
	/**
	 * Only the first colon splits: "a:b:c" gives type "a" and param "b:c". A string with no colon
	 * but a "|", such as "x|y", is taken whole as an AppLauncherType parameter. Anything else
	 * becomes the type id with a null param.
	 */
	public SlotId(String id) {
		int p = id.indexOf(":");
		int a = id.indexOf("|");
		if (p != -1) {
			typeId = id.substring(0,p);
			paramString = id.substring(p+1);
		} else if (a != -1) {
			typeId = AppLauncherType.ID;
			paramString = id;
		} else {
			typeId = id;
		}
	}
	
	protected SlotId(Parcel in) {
		typeId = in.readString();
		paramString = in.readString();
	}
	
	public String getId() {
		StringBuilder sb = new StringBuilder(typeId);
		// The param is added only when non-empty, so a null param and an empty one both give the
		// same id, e.g. "wifi".
		if (Utils.notEmpty(paramString)) sb.append(":").append(paramString);
		return sb.toString();
	}
	
	public boolean isType(AbstractType type) {
		// Unlike equals, this comparison ignores case.
		return typeId.equalsIgnoreCase(type.id);
	}
	
	public AbstractType getType() {
		return SlotTypes.getSlotType(typeId);
	}
	
	@Override
	public int hashCode() {
		// A null or empty param adds 0, so the hash then depends on typeId alone.
		return typeId.hashCode()+(Utils.isEmpty(paramString)?0:paramString.hashCode());
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof SlotId)) return false;
		SlotId s = (SlotId)o;
		return typeId.equals(s.typeId) && Utils.equals(paramString, s.paramString);
	}
	
	@Override
	public String toString() {
		return getId();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The fields must be written in the same order the Parcel constructor reads them back.
		dest.writeString(typeId);
		dest.writeString(paramString);
	}

    public static final Parcelable.Creator<SlotId> CREATOR = new Parcelable.Creator<SlotId>() {
        public SlotId createFromParcel(Parcel in) {
            return new SlotId(in);
        }

        public SlotId[] newArray(int size) {
            return new SlotId[size];
        }
    };
}
