/*
 * Carries one inspection's data between screens: the inspector and client details, one yes/no
 * answer per test step, and an inspected flag. It travels as a Parcelable intent extra. For that
 * reason, writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.taldavel.liftmaster.redtagprogram.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TestStatus implements Parcelable {

    public String inspectorName;
    public String inspectorEmail;
    public String clientName;
    public String clientEmail;
    public String clientZipcode;
    public boolean step1;
    public boolean step2;
    public boolean step3;
    public boolean isInspected;

    public TestStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inspectorName);
        dest.writeString(this.inspectorEmail);
        dest.writeString(this.clientName);
        dest.writeString(this.clientEmail);
        dest.writeString(this.clientZipcode);
        // Booleans are written as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (this.step1 ? 1 : 0));
        dest.writeByte((byte) (this.step2 ? 1 : 0));
        dest.writeByte((byte) (this.step3 ? 1 : 0));
        dest.writeByte((byte) (this.isInspected ? 1 : 0));
    }

    /**
     * Any non-zero byte reads back as true. A new field has to be added at the same position in
     * both this constructor and writeToParcel, or every later value shifts.
     */
    protected TestStatus(Parcel in) {
        this.inspectorName = in.readString();
        this.inspectorEmail = in.readString();
        this.clientName = in.readString();
        this.clientEmail = in.readString();
        this.clientZipcode = in.readString();
        this.step1 = in.readByte() != 0;
        this.step2 = in.readByte() != 0;
        this.step3 = in.readByte() != 0;
        this.isInspected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TestStatus> CREATOR = new Parcelable.Creator<TestStatus>() {
        @Override
        public TestStatus createFromParcel(Parcel source) {
            return new TestStatus(source);
        }

        @Override
        public TestStatus[] newArray(int size) {
            return new TestStatus[size];
        }
    };
}
