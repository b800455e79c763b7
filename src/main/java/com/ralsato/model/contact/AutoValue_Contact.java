/*
 * Concrete contact type that can travel in an Android Parcel. A parcel holds values without names,
 * so writeToParcel and CREATOR.createFromParcel must handle the properties in the same order and
 * with the same encoding. Any change to one side needs the matching change on the other.
 */
package com.ralsato.model.contact;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Contact extends $AutoValue_Contact {

    AutoValue_Contact(
            String firstName,
            String lastName,
            String phone,
            List<Integer> devices,
            boolean emergency,
            boolean guest,
            int id,
            String relationship,
            String email,
            boolean primary,
            String photo) {
        super(
                firstName,
                lastName,
                phone,
                devices,
                emergency,
                guest,
                id,
                relationship,
                email,
                primary,
                photo);
    }

    public static final Parcelable.Creator<AutoValue_Contact> CREATOR
            = new Parcelable.Creator<AutoValue_Contact>() {
        @Override
        public AutoValue_Contact createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow constructor order,
            // which matches the write order below.
            return new AutoValue_Contact(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(Integer.class.getClassLoader()),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_Contact[] newArray(int size) {
            return new AutoValue_Contact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName());
        dest.writeString(lastName());
        dest.writeString(phone());
        dest.writeList(devices());
        // Booleans are stored as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(emergency() ? 1 : 0);
        dest.writeInt(guest() ? 1 : 0);
        dest.writeInt(id());
        dest.writeString(relationship());
        dest.writeString(email());
        dest.writeInt(primary() ? 1 : 0);
        if (photo() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(photo());
        }
    }
}
