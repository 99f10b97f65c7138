/*
 * Defines the screens of a nursery details view as Parcelable values, so Android can save and
 * restore them. Five screens (Apply, Packages, Posts, Reviews, WorkingHours) hold a
 * CommunityDetailsUI. Each parcels it by passing the same Parcel to the model's own writeToParcel
 * and CREATOR. Two screens (Images, Info) hold no data; each is one shared instance, parcelled as
 * a single int that is ignored on read. Nothing written here records which screen it was, so
 * whoever reads the parcel must choose the matching CREATOR.
 */
package com.soldenor.modules.community.presentation.view.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI;

import nn.c_2;
import nn.g_2;

public abstract class NurseryDetailsScreens implements Parcelable {
    private NurseryDetailsScreens() {
    }

    // Constructor used by the nested screen types; the marker argument is always null.
    public NurseryDetailsScreens(c_2 marker) {
        this();
    }

    /**
     * Screen holding one nursery. Equality looks only at that nursery, so two Apply screens built
     * from equal nurseries are equal. An Apply and a Posts holding the same nursery are never
     * equal, because the instanceof check fails first.
     */
    public static final class Apply extends NurseryDetailsScreens {
        public static final Parcelable.Creator<Apply> CREATOR = new ApplyCreator();
        public final CommunityDetailsUI nursery;

        public static final class ApplyCreator implements Parcelable.Creator<Apply> {
            @Override // android.os.Parcelable.Creator
            public Apply createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // The whole read is handed to CommunityDetailsUI.CREATOR, which consumes the bytes
                // that nursery.writeToParcel wrote at this position. Nothing else is read, which
                // matches writeToParcel below.
                return new Apply(CommunityDetailsUI.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public Apply[] newArray(int size) {
                return new Apply[size];
            }
        }

        public Apply(CommunityDetailsUI nursery) {
            super(null);
            g_2.g(nursery, "nursery");
            this.nursery = nursery;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Apply)) {
                return false;
            }
            Apply apply = (Apply) obj;
            return g_2.b(this.nursery, apply.nursery);
        }

        public int hashCode() {
            // The hash matches equals by using the nursery alone. The screen type adds nothing, so
            // an Apply and a Packages with the same nursery share a hash but stay unequal.
            return this.nursery.hashCode();
        }

        public String toString() {
            return "Apply(nursery=" + this.nursery + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Writes the nursery's fields straight into this parcel with the caller's flags, not
            // as a nested Parcelable with its own class name. The bytes are therefore the same as
            // those Packages, Posts, Reviews or WorkingHours write for an equal nursery.
            this.nursery.writeToParcel(out, flags);
        }
    }

    public static final class Images extends NurseryDetailsScreens {
        public static final Parcelable.Creator<Images> CREATOR = new ImagesCreator();
        /**
         * Images holds no state, so one shared object stands for every Images screen. The private
         * constructor is called only here and ImagesCreator returns this object, so the inherited
         * identity equals stays correct after parcelling.
         */
        public static final Images instance = new Images();

        public static final class ImagesCreator implements Parcelable.Creator<Images> {
            @Override // android.os.Parcelable.Creator
            public Images createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // Consumes the placeholder int from writeToParcel so later reads from the same
                // parcel start at the right place. The value itself is not checked.
                parcel.readInt();
                return Images.instance;
            }

            @Override // android.os.Parcelable.Creator
            public Images[] newArray(int size) {
                return new Images[size];
            }
        }

        private Images() {
            super(null);
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Placeholder int. Only its size matters, because the Creator reads it back and
            // discards it.
            out.writeInt(1);
        }
    }

    public static final class Info extends NurseryDetailsScreens {
        public static final Parcelable.Creator<Info> CREATOR = new InfoCreator();
        /**
         * Same single-instance pattern as Images: Info holds no data, and InfoCreator returns this
         * object instead of building a new one.
         */
        public static final Info instance = new Info();

        public static final class InfoCreator implements Parcelable.Creator<Info> {
            @Override // android.os.Parcelable.Creator
            public Info createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // The read is needed even though its result is dropped. Without it, the next
                // reader of this parcel would start four bytes too early.
                parcel.readInt();
                return Info.instance;
            }

            @Override // android.os.Parcelable.Creator
            public Info[] newArray(int size) {
                return new Info[size];
            }
        }

        private Info() {
            super(null);
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            out.writeInt(1);
        }
    }

    /**
     * Same layout as Apply: a nursery field, a Creator that hands off to
     * CommunityDetailsUI.CREATOR, and equals, hashCode and toString that use only that field.
     */
    public static final class Packages extends NurseryDetailsScreens {
        public static final Parcelable.Creator<Packages> CREATOR = new PackagesCreator();
        public final CommunityDetailsUI nursery;

        public static final class PackagesCreator implements Parcelable.Creator<Packages> {
            @Override // android.os.Parcelable.Creator
            public Packages createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                return new Packages(CommunityDetailsUI.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public Packages[] newArray(int size) {
                return new Packages[size];
            }
        }

        public Packages(CommunityDetailsUI nursery) {
            super(null);
            g_2.g(nursery, "nursery");
            this.nursery = nursery;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Packages)) {
                return false;
            }
            Packages packages = (Packages) obj;
            // Packages with equal nurseries are equal. A Packages never equals a Posts, Reviews or
            // WorkingHours, even when they hold the same nursery.
            return g_2.b(this.nursery, packages.nursery);
        }

        public int hashCode() {
            return this.nursery.hashCode();
        }

        public String toString() {
            return "Packages(nursery=" + this.nursery + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            this.nursery.writeToParcel(out, flags);
        }
    }

    /**
     * Another nursery-holding screen, identical in structure to Apply and Packages apart from its
     * type and its toString prefix.
     */
    public static final class Posts extends NurseryDetailsScreens {
        public static final Parcelable.Creator<Posts> CREATOR = new PostsCreator();
        public final CommunityDetailsUI nursery;

        public static final class PostsCreator implements Parcelable.Creator<Posts> {
            @Override // android.os.Parcelable.Creator
            public Posts createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                return new Posts(CommunityDetailsUI.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public Posts[] newArray(int size) {
                return new Posts[size];
            }
        }

        public Posts(CommunityDetailsUI nursery) {
            super(null);
            g_2.g(nursery, "nursery");
            this.nursery = nursery;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Posts)) {
                return false;
            }
            Posts posts = (Posts) obj;
            return g_2.b(this.nursery, posts.nursery);
        }

        public int hashCode() {
            return this.nursery.hashCode();
        }

        public String toString() {
            return "Posts(nursery=" + this.nursery + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            this.nursery.writeToParcel(out, flags);
        }
    }

    /**
     * Nursery-holding screen whose parcel form is exactly the nursery's own parcel form, with
     * nothing added before or after.
     */
    public static final class Reviews extends NurseryDetailsScreens {
        public static final Parcelable.Creator<Reviews> CREATOR = new ReviewsCreator();
        public final CommunityDetailsUI nursery;

        public static final class ReviewsCreator implements Parcelable.Creator<Reviews> {
            @Override // android.os.Parcelable.Creator
            public Reviews createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                return new Reviews(CommunityDetailsUI.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public Reviews[] newArray(int size) {
                return new Reviews[size];
            }
        }

        public Reviews(CommunityDetailsUI nursery) {
            super(null);
            g_2.g(nursery, "nursery");
            this.nursery = nursery;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Reviews)) {
                return false;
            }
            Reviews reviews = (Reviews) obj;
            return g_2.b(this.nursery, reviews.nursery);
        }

        public int hashCode() {
            return this.nursery.hashCode();
        }

        public String toString() {
            // The screen type appears only in this prefix. The rest comes from the nursery's own
            // toString.
            return "Reviews(nursery=" + this.nursery + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            this.nursery.writeToParcel(out, flags);
        }
    }

    /**
     * Last nursery-holding screen. It is built, compared and parcelled the same way as the other
     * four.
     */
    public static final class WorkingHours extends NurseryDetailsScreens {
        public static final Parcelable.Creator<WorkingHours> CREATOR = new WorkingHoursCreator();
        public final CommunityDetailsUI nursery;

        public static final class WorkingHoursCreator implements Parcelable.Creator<WorkingHours> {
            @Override // android.os.Parcelable.Creator
            public WorkingHours createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                return new WorkingHours(CommunityDetailsUI.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public WorkingHours[] newArray(int size) {
                return new WorkingHours[size];
            }
        }

        public WorkingHours(CommunityDetailsUI nursery) {
            super(null);
            g_2.g(nursery, "nursery");
            this.nursery = nursery;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WorkingHours)) {
                return false;
            }
            WorkingHours workingHours = (WorkingHours) obj;
            return g_2.b(this.nursery, workingHours.nursery);
        }

        public int hashCode() {
            return this.nursery.hashCode();
        }

        public String toString() {
            return "WorkingHours(nursery=" + this.nursery + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Only the nursery is written, so a parcel produced here could be read by PostsCreator
            // or any sibling Creator. That would give a different screen type around an equal
            // nursery; the CREATOR the reader picks decides the type.
            this.nursery.writeToParcel(out, flags);
        }
    }
}
