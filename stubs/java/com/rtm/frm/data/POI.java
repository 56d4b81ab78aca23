package com.rtm.frm.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in of the RTMap SDK class POI: the plain point of interest. It is Parcelable and
 * Serializable so that lists of it travel in intents.
 */
public class POI extends AbstractPOI implements Parcelable {
	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<POI> CREATOR = new Parcelable.Creator<POI>() {
		@Override
		public POI createFromParcel(Parcel in) {
			return new POI(in.readInt(), in.readFloat(), in.readFloat(), in.readString(),
					in.readString());
		}

		@Override
		public POI[] newArray(int size) {
			return new POI[size];
		}
	};

	public POI(int id, float x, float y, String name, String floor) {
		super(id, x, y, name, floor);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(getId());
		out.writeFloat(getX());
		out.writeFloat(getY());
		out.writeString(getName());
		out.writeString(getFloor());
	}
}
