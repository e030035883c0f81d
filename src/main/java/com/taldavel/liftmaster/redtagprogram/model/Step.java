/*
 * Carries one wizard step's position and four resource ids as a Parcelable of five ints; CREATOR
 * rebuilds it through the protected Parcel constructor.
 */
package com.taldavel.liftmaster.redtagprogram.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One test step's position and the resource ids of its texts, passed to StepFragment.
 */
public class Step implements Parcelable {

    public int stepIndex;
    public int stepIndexResId;
    public int stepTitleResId;
    public int stepDescriptionResId;
    public int stepQuestionResId;

    public Step() {
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the format: the Parcel constructor reads the same five ints in this
        // order, so a field added or moved here must be matched there, or each later field gets
        // its neighbour's value.
        dest.writeInt(this.stepIndex);
        dest.writeInt(this.stepIndexResId);
        dest.writeInt(this.stepTitleResId);
        dest.writeInt(this.stepDescriptionResId);
        dest.writeInt(this.stepQuestionResId);
    }

    protected Step(Parcel in) {
        this.stepIndex = in.readInt();
        this.stepIndexResId = in.readInt();
        this.stepTitleResId = in.readInt();
        this.stepDescriptionResId = in.readInt();
        this.stepQuestionResId = in.readInt();
    }

    public static final Parcelable.Creator<Step> CREATOR = new Parcelable.Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel source) {
            return new Step(source);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };
}
