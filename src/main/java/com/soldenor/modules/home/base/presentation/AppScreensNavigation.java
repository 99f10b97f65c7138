/*
 * Defines the destinations the app can navigate to as Parcelable values, so a chosen screen and
 * its arguments can be written into an Android Parcel and rebuilt later. Each nested subclass is
 * either an argument-free singleton exposed as instance, or a value class holding what its screen
 * needs: ids, UI models, an event, a HomeScreens value, a flag or a list of video models. For
 * every subclass, writeToParcel and its Creator's createFromParcel form a pair that must read
 * exactly the values written, in the same order, because a parcel carries no field names. Value
 * classes compare, hash and print by their fields, while singletons rely on identity, which their
 * Creators keep by returning the shared instance. The optional models in AddGallery and Chat are
 * preceded by a 0 or 1 presence flag.
 */
package com.soldenor.modules.home.base.presentation;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel;
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel;
import com.soldenor.modules.home.base.presentation.view.HomeScreens;
import com.soldenor.modules.images.presentation.ImagePreviewParam;
import com.soldenor.modules.reports.events.list.data.model.EventEntity;
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel;

import java.util.ArrayList;
import java.util.List;

import strings.StringConcat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Root of the destination types; it holds no state, so all fields and parcel logic live in the
 * nested subclasses, each of which publishes its own static CREATOR for the platform to find.
 */
public abstract class AppScreensNavigation implements Parcelable {
    /**
     * The no-argument constructor that the marker overload at the end of the class delegates to;
     * it does no work of its own.
     */
    private AppScreensNavigation() {}

    /**
     * Destination with no arguments, represented by one shared object; there is no equals
     * override, so two references are equal only when they are the same object, and the Creator
     * below keeps that true after a parcel round trip.
     */
    public static final class AddAssessments extends AppScreensNavigation {
        /**
         * The one shared value; the constructor is private, so code outside AppScreensNavigation
         * cannot make another.
         */
        public static final AddAssessments instance = new AddAssessments();
        /**
         * The platform rebuilds Parcelable objects through a public static field named CREATOR, so
         * renaming it or making it non-static would stop this type from being read back.
         */
        public static final Creator<AddAssessments> CREATOR = new AddAssessmentsCreator();

        private AddAssessments() {
            // Passing null selects the root's single-argument constructor that takes a
            // DefaultConstructorMarker; the null marker itself is never read.
            super(null);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written into the parcel, so the content flags are 0; the
            // same holds for every subclass here.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The lone int is the whole payload and carries no information, but the Creator reads
            // it back, so both sides must keep writing and reading exactly one int or every value
            // read after this object in the same parcel shifts by four bytes.
            out.writeInt(1);
        }

        public static final class AddAssessmentsCreator implements Creator {
            @Override
            public AddAssessments createFromParcel(Parcel parcel) {
                // Consumes the placeholder int written above; its value is ignored.
                parcel.readInt();
                // Returns the shared instance rather than a new object, so identity comparisons
                // against AddAssessments.instance still match after restoring.
                return AddAssessments.instance;
            }

            @Override
            public AddAssessments[] newArray(int size) {
                // Used when a parcel holds an array of this type; the slots start as null and are
                // filled by the caller.
                return new AddAssessments[size];
            }
        }
    }

    /**
     * Argument-free destination with the same singleton object and one-int parcel layout as
     * AddAssessments.
     */
    public static final class AddChildrenImages extends AppScreensNavigation {
        public static final AddChildrenImages instance = new AddChildrenImages();
        public static final Creator<AddChildrenImages> CREATOR = new AddChildrenImagesCreator();

        private AddChildrenImages() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class AddChildrenImagesCreator implements Creator {
            @Override
            public AddChildrenImages createFromParcel(Parcel parcel) {
                parcel.readInt();
                // Hands back the singleton, which is what identity-based equality for this class
                // depends on.
                return AddChildrenImages.instance;
            }

            @Override
            public AddChildrenImages[] newArray(int size) {
                return new AddChildrenImages[size];
            }
        }
    }

    /**
     * Destination for adding to a gallery, carrying a GalleryUIModel that may be null; equality,
     * hashing and the parcel form all accept null as a legal value.
     */
    public static final class AddGallery extends AppScreensNavigation {
        public static final Creator<AddGallery> CREATOR = new AddGalleryCreator();
        /**
         * Nullable; hashCode and writeToParcel both check for null before using it.
         */
        public final GalleryUIModel gallery;

        public AddGallery(GalleryUIModel model) {
            super(null);
            gallery = model;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without reaching the
            // cast.
            if (!(o instanceof AddGallery)) {
                return false;
            }
            AddGallery other = (AddGallery) o;
            // Intrinsics.areEqual is null-safe: two null galleries count as equal, while a null
            // against a non-null model does not.
            if (!Intrinsics.areEqual(gallery, other.gallery)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            GalleryUIModel model = gallery;
            // A null gallery hashes to 0, keeping hashCode consistent with equals treating two
            // nulls as equal.
            return model == null ? 0 : model.hashCode();
        }

        @Override
        public String toString() {
            return "AddGallery(gallery=" + gallery + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            GalleryUIModel model = gallery;
            // Presence-flag layout: a null model writes a single 0, a real model writes 1 followed
            // by the model's own fields; the Creator branches on this flag, so it must come before
            // the model.
            if (model == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                // The caller's flags are passed through so the model writes with the same options.
                model.writeToParcel(out, flags);
            }
        }

        public static final class AddGalleryCreator implements Creator {
            @Override
            public AddGallery createFromParcel(Parcel parcel) {
                // Reads the flag first; 0 yields null without reading further, any other value
                // lets GalleryUIModel.CREATOR read the body that followed the 1.
                return new AddGallery((GalleryUIModel) (parcel.readInt() == 0 ? null
                        : GalleryUIModel.CREATOR.createFromParcel(parcel)));
            }

            @Override
            public AddGallery[] newArray(int size) {
                return new AddGallery[size];
            }
        }
    }

    /**
     * Argument-free destination; it writes and reads one placeholder int and is restored as the
     * shared instance, like the other singletons here.
     */
    public static final class AddReport extends AppScreensNavigation {
        public static final AddReport instance = new AddReport();
        public static final Creator<AddReport> CREATOR = new AddReportCreator();

        private AddReport() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class AddReportCreator implements Creator {
            @Override
            public AddReport createFromParcel(Parcel parcel) {
                parcel.readInt();
                // Returning the singleton keeps AddReport.instance the only value that callers
                // compare against.
                return AddReport.instance;
            }

            @Override
            public AddReport[] newArray(int size) {
                return new AddReport[size];
            }
        }
    }

    /**
     * Parameterless destination using the shared-instance pattern; any change to its one-int
     * payload must be made in both writeToParcel and ApplicationsCreator together.
     */
    public static final class Applications extends AppScreensNavigation {
        public static final Applications instance = new Applications();
        public static final Creator<Applications> CREATOR = new ApplicationsCreator();

        private Applications() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class ApplicationsCreator implements Creator {
            @Override
            public Applications createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Applications.instance;
            }

            @Override
            public Applications[] newArray(int size) {
                return new Applications[size];
            }
        }
    }

    /**
     * Destination for one chat, addressed by chatID, with an optional ChatUIModel that may be null
     * and is parceled behind a presence flag.
     */
    public static final class Chat extends AppScreensNavigation {
        public static final Creator<Chat> CREATOR = new ChatCreator();
        /**
         * Written first in the parcel, ahead of the model's presence flag.
         */
        public final String chatID;
        public final ChatUIModel chatUIModel;

        public Chat(String chatID, ChatUIModel model) {
            super(null);
            this.chatID = chatID;
            chatUIModel = model;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Chat)) {
                return false;
            }
            Chat chat = (Chat) o;
            // Both fields must match; the id is checked first and a mismatch there skips the model
            // comparison.
            if (!Intrinsics.areEqual(chatID, chat.chatID)) {
                return false;
            }
            if (!Intrinsics.areEqual(chatUIModel, chat.chatUIModel)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two fields with the multiplier 31: for example an id hash of 5 and a
            // null model give 5 * 31 + 0 = 155.
            int hash = chatID.hashCode() * 31;
            ChatUIModel model = chatUIModel;
            return hash + (model == null ? 0 : model.hashCode());
        }

        @Override
        public String toString() {
            return "Chat(chatID=" + chatID + ", chatUIModel=" + chatUIModel + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The id goes first and ChatCreator reads it first; the two orders must stay the same.
            out.writeString(chatID);
            ChatUIModel model = chatUIModel;
            // Same presence-flag scheme as AddGallery: 0 for a null model, otherwise 1 followed by
            // the model's fields.
            if (model == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                model.writeToParcel(out, flags);
            }
        }

        public static final class ChatCreator implements Creator {
            @Override
            public Chat createFromParcel(Parcel parcel) {
                // Java evaluates arguments left to right, so readString consumes the id before
                // readInt reads the flag, matching the write order.
                return new Chat(parcel.readString(),
                        (ChatUIModel) (parcel.readInt() == 0 ? null : ChatUIModel.CREATOR.createFromParcel(parcel)));
            }

            @Override
            public Chat[] newArray(int size) {
                return new Chat[size];
            }
        }
    }

    /**
     * Argument-free chat-list destination held as a single shared object with a one-int
     * placeholder payload.
     */
    public static final class Chats extends AppScreensNavigation {
        public static final Chats instance = new Chats();
        public static final Creator<Chats> CREATOR = new ChatsCreator();

        private Chats() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class ChatsCreator implements Creator {
            @Override
            public Chats createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Chats.instance;
            }

            @Override
            public Chats[] newArray(int size) {
                return new Chats[size];
            }
        }
    }

    /**
     * Destination for one child's assessments, identified only by childID; equality and hashing
     * depend on nothing else.
     */
    public static final class ChildAssessments extends AppScreensNavigation {
        public static final Creator<ChildAssessments> CREATOR = new ChildAssessmentsCreator();
        public final String childID;

        public ChildAssessments(String childID) {
            super(null);
            this.childID = childID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChildAssessments)) {
                return false;
            }
            ChildAssessments assessments = (ChildAssessments) o;
            if (!Intrinsics.areEqual(childID, assessments.childID)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the id string's hash, matching equals, which compares only the id.
            return childID.hashCode();
        }

        @Override
        public String toString() {
            return StringConcat.concat("ChildAssessments(childID=", childID, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The id string is the entire payload; ChildAssessmentsCreator reads one string back.
            out.writeString(childID);
        }

        public static final class ChildAssessmentsCreator implements Creator {
            @Override
            public ChildAssessments createFromParcel(Parcel parcel) {
                // readString returns what writeString stored, including null when the id was null.
                return new ChildAssessments(parcel.readString());
            }

            @Override
            public ChildAssessments[] newArray(int size) {
                return new ChildAssessments[size];
            }
        }
    }

    /**
     * Same single-id shape as ChildAssessments but a distinct type: the instanceof check in equals
     * keeps a ChildAttendance and a ChildAssessments with the same id unequal.
     */
    public static final class ChildAttendance extends AppScreensNavigation {
        public static final Creator<ChildAttendance> CREATOR = new ChildAttendanceCreator();
        public final String childID;

        public ChildAttendance(String childID) {
            super(null);
            this.childID = childID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChildAttendance)) {
                return false;
            }
            ChildAttendance attendance = (ChildAttendance) o;
            if (!Intrinsics.areEqual(childID, attendance.childID)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return childID.hashCode();
        }

        @Override
        public String toString() {
            return StringConcat.concat("ChildAttendance(childID=", childID, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // One string is written and ChildAttendanceCreator reads one string, so the layouts
            // stay aligned.
            out.writeString(childID);
        }

        public static final class ChildAttendanceCreator implements Creator {
            @Override
            public ChildAttendance createFromParcel(Parcel parcel) {
                return new ChildAttendance(parcel.readString());
            }

            @Override
            public ChildAttendance[] newArray(int size) {
                return new ChildAttendance[size];
            }
        }
    }

    /**
     * Another destination keyed by childID alone; its parcel form is just the id string.
     */
    public static final class ChildProfile extends AppScreensNavigation {
        public static final Creator<ChildProfile> CREATOR = new ChildProfileCreator();
        public final String childID;

        public ChildProfile(String childID) {
            super(null);
            this.childID = childID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChildProfile)) {
                return false;
            }
            ChildProfile profile = (ChildProfile) o;
            if (!Intrinsics.areEqual(childID, profile.childID)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return childID.hashCode();
        }

        @Override
        public String toString() {
            return StringConcat.concat("ChildProfile(childID=", childID, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(childID);
        }

        public static final class ChildProfileCreator implements Creator {
            @Override
            public ChildProfile createFromParcel(Parcel parcel) {
                return new ChildProfile(parcel.readString());
            }

            @Override
            public ChildProfile[] newArray(int size) {
                return new ChildProfile[size];
            }
        }
    }

    /**
     * Argument-free destination for starting a chat, restored as the shared instance from a single
     * placeholder int.
     */
    public static final class CreateChat extends AppScreensNavigation {
        public static final CreateChat instance = new CreateChat();
        public static final Creator<CreateChat> CREATOR = new CreateChatCreator();

        private CreateChat() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class CreateChatCreator implements Creator {
            @Override
            public CreateChat createFromParcel(Parcel parcel) {
                parcel.readInt();
                return CreateChat.instance;
            }

            @Override
            public CreateChat[] newArray(int size) {
                return new CreateChat[size];
            }
        }
    }

    /**
     * Argument-free destination with the singleton layout; it carries no profile data of its own
     * through the parcel.
     */
    public static final class EditProfile extends AppScreensNavigation {
        public static final EditProfile instance = new EditProfile();
        public static final Creator<EditProfile> CREATOR = new EditProfileCreator();

        private EditProfile() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class EditProfileCreator implements Creator {
            @Override
            public EditProfile createFromParcel(Parcel parcel) {
                parcel.readInt();
                return EditProfile.instance;
            }

            @Override
            public EditProfile[] newArray(int size) {
                return new EditProfile[size];
            }
        }
    }

    /**
     * Destination for editing one report, identified by reportID; a ReportDetails with the same id
     * is still a different, unequal value because equals checks the exact type.
     */
    public static final class EditReport extends AppScreensNavigation {
        public static final Creator<EditReport> CREATOR = new EditReportCreator();
        public final String reportID;

        public EditReport(String reportID) {
            super(null);
            this.reportID = reportID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EditReport)) {
                return false;
            }
            EditReport report = (EditReport) o;
            if (!Intrinsics.areEqual(reportID, report.reportID)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return reportID.hashCode();
        }

        @Override
        public String toString() {
            return StringConcat.concat("EditReport(reportID=", reportID, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Only the id is parceled; the report content itself is not part of this value.
            out.writeString(reportID);
        }

        public static final class EditReportCreator implements Creator {
            @Override
            public EditReport createFromParcel(Parcel parcel) {
                return new EditReport(parcel.readString());
            }

            @Override
            public EditReport[] newArray(int size) {
                return new EditReport[size];
            }
        }
    }

    /**
     * Carries a full EventEntity rather than an id, so the event's own parcel form is embedded
     * with no presence flag in front of it.
     */
    public static final class EventDetails extends AppScreensNavigation {
        public static final Creator<EventDetails> CREATOR = new EventDetailsCreator();
        public final EventEntity event;

        public EventDetails(EventEntity event) {
            super(null);
            this.event = event;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EventDetails)) {
                return false;
            }
            EventDetails details = (EventDetails) o;
            if (!Intrinsics.areEqual(event, details.event)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Delegates to the entity's hash, matching equals, which delegates to the entity's
            // equality.
            return event.hashCode();
        }

        @Override
        public String toString() {
            return "EventDetails(event=" + event + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Writes the entity's fields directly with no leading flag; EventDetailsCreator passes
            // the same parcel straight to EventEntity.CREATOR, so this path needs a non-null
            // event.
            event.writeToParcel(out, flags);
        }

        public static final class EventDetailsCreator implements Creator {
            @Override
            public EventDetails createFromParcel(Parcel parcel) {
                return new EventDetails(EventEntity.CREATOR.createFromParcel(parcel));
            }

            @Override
            public EventDetails[] newArray(int size) {
                return new EventDetails[size];
            }
        }
    }

    /**
     * Parameterless events-list destination using the shared-instance pattern and the one-int
     * placeholder payload.
     */
    public static final class Events extends AppScreensNavigation {
        public static final Events instance = new Events();
        public static final Creator<Events> CREATOR = new EventsCreator();

        private Events() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class EventsCreator implements Creator {
            @Override
            public Events createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Events.instance;
            }

            @Override
            public Events[] newArray(int size) {
                return new Events[size];
            }
        }
    }

    /**
     * Shows a gallery from a GalleryUIModel; unlike AddGallery, the model is written with no
     * presence flag, so the two layouts differ and this one expects a non-null model.
     */
    public static final class Gallery extends AppScreensNavigation {
        public static final Creator<Gallery> CREATOR = new GalleryCreator();
        public final GalleryUIModel gallery;

        public Gallery(GalleryUIModel gallery) {
            super(null);
            this.gallery = gallery;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Gallery)) {
                return false;
            }
            Gallery other = (Gallery) o;
            if (!Intrinsics.areEqual(gallery, other.gallery)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return gallery.hashCode();
        }

        @Override
        public String toString() {
            return "Gallery(gallery=" + gallery + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Model bytes only; GalleryCreator reads them back with GalleryUIModel.CREATOR from
            // the same position.
            gallery.writeToParcel(out, flags);
        }

        public static final class GalleryCreator implements Creator {
            @Override
            public Gallery createFromParcel(Parcel parcel) {
                return new Gallery(GalleryUIModel.CREATOR.createFromParcel(parcel));
            }

            @Override
            public Gallery[] newArray(int size) {
                return new Gallery[size];
            }
        }
    }

    /**
     * Home destination carrying a HomeScreens value, compared, hashed and printed through that
     * value alone.
     */
    public static final class HomeMain extends AppScreensNavigation {
        public static final Creator<HomeMain> CREATOR = new HomeMainCreator();
        public final HomeScreens nav;

        public HomeMain(HomeScreens nav) {
            super(null);
            this.nav = nav;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HomeMain)) {
                return false;
            }
            HomeMain main = (HomeMain) o;
            if (!Intrinsics.areEqual(nav, main.nav)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return nav.hashCode();
        }

        @Override
        public String toString() {
            return "HomeMain(nav=" + nav + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // writeParcelable stores the value's class name before its fields, so the reader can
            // find the right CREATOR without knowing the concrete HomeScreens type in advance.
            out.writeParcelable(nav, flags);
        }

        public static final class HomeMainCreator implements Creator {
            @Override
            public HomeMain createFromParcel(Parcel parcel) {
                // The class name stored by writeParcelable is resolved through HomeMain's own
                // class loader.
                return new HomeMain(parcel.readParcelable(HomeMain.class.getClassLoader()));
            }

            @Override
            public HomeMain[] newArray(int size) {
                return new HomeMain[size];
            }
        }
    }

    /**
     * Opens an image preview described by an ImagePreviewParam, parceled as the param's own fields
     * with no presence flag.
     */
    public static final class ImagePreview extends AppScreensNavigation {
        public static final Creator<ImagePreview> CREATOR = new ImagePreviewCreator();
        public final ImagePreviewParam param;

        public ImagePreview(ImagePreviewParam param) {
            super(null);
            this.param = param;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ImagePreview)) {
                return false;
            }
            ImagePreview preview = (ImagePreview) o;
            if (!Intrinsics.areEqual(param, preview.param)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return param.hashCode();
        }

        @Override
        public String toString() {
            return "ImagePreview(param=" + param + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // ImagePreviewCreator reads these fields back with ImagePreviewParam.CREATOR, so the
            // param is the whole payload.
            param.writeToParcel(out, flags);
        }

        public static final class ImagePreviewCreator implements Creator {
            @Override
            public ImagePreview createFromParcel(Parcel parcel) {
                return new ImagePreview(ImagePreviewParam.CREATOR.createFromParcel(parcel));
            }

            @Override
            public ImagePreview[] newArray(int size) {
                return new ImagePreview[size];
            }
        }
    }

    /**
     * Invoice destination whose invoiceID may be null; writeString and readString carry a null id
     * through the parcel as null.
     */
    public static final class Invoices extends AppScreensNavigation {
        public static final Creator<Invoices> CREATOR = new InvoicesCreator();
        public final String invoiceID;

        public Invoices(String invoiceID) {
            super(null);
            this.invoiceID = invoiceID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Invoices)) {
                return false;
            }
            Invoices invoices = (Invoices) o;
            if (!Intrinsics.areEqual(invoiceID, invoices.invoiceID)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String id = invoiceID;
            // Null-safe hash: a null id gives 0, consistent with areEqual treating two null ids as
            // equal.
            return id == null ? 0 : id.hashCode();
        }

        @Override
        public String toString() {
            return StringConcat.concat("Invoices(invoiceID=", invoiceID, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(invoiceID);
        }

        public static final class InvoicesCreator implements Creator {
            @Override
            public Invoices createFromParcel(Parcel parcel) {
                return new Invoices(parcel.readString());
            }

            @Override
            public Invoices[] newArray(int size) {
                return new Invoices[size];
            }
        }
    }

    /**
     * Argument-free value with the same singleton layout as the other parameterless destinations;
     * since the Creator returns None.instance, code can compare against it by identity.
     */
    public static final class None extends AppScreensNavigation {
        public static final None instance = new None();
        public static final Creator<None> CREATOR = new NoneCreator();

        private None() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class NoneCreator implements Creator {
            @Override
            public None createFromParcel(Parcel parcel) {
                parcel.readInt();
                return None.instance;
            }

            @Override
            public None[] newArray(int size) {
                return new None[size];
            }
        }
    }

    /**
     * Parameterless notifications destination held as one shared object and parceled as a single
     * placeholder int.
     */
    public static final class Notifications extends AppScreensNavigation {
        public static final Notifications instance = new Notifications();
        public static final Creator<Notifications> CREATOR = new NotificationsCreator();

        private Notifications() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class NotificationsCreator implements Creator {
            @Override
            public Notifications createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Notifications.instance;
            }

            @Override
            public Notifications[] newArray(int size) {
                return new Notifications[size];
            }
        }
    }

    /**
     * Parameterless search destination; its Creator reads and drops the placeholder int, then
     * returns the singleton.
     */
    public static final class NurseriesSearch extends AppScreensNavigation {
        public static final NurseriesSearch instance = new NurseriesSearch();
        public static final Creator<NurseriesSearch> CREATOR = new NurseriesSearchCreator();

        private NurseriesSearch() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class NurseriesSearchCreator implements Creator {
            @Override
            public NurseriesSearch createFromParcel(Parcel parcel) {
                parcel.readInt();
                return NurseriesSearch.instance;
            }

            @Override
            public NurseriesSearch[] newArray(int size) {
                return new NurseriesSearch[size];
            }
        }
    }

    /**
     * Onboarding destination parameterised by one flag, withHome; its payload is a single
     * primitive.
     */
    public static final class NurseryOnboarding extends AppScreensNavigation {
        public static final Creator<NurseryOnboarding> CREATOR = new NurseryOnboardingCreator();
        public final boolean withHome;

        public NurseryOnboarding(boolean withHome) {
            super(null);
            this.withHome = withHome;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NurseryOnboarding)) {
                return false;
            }
            NurseryOnboarding onboarding = (NurseryOnboarding) o;
            // Primitive comparison, so there is no null case to handle.
            return withHome == onboarding.withHome;
        }

        @Override
        public int hashCode() {
            // Maps the flag to a number: true gives 1 and false gives 0, so the two possible
            // values hash differently and equal values hash the same.
            int value = withHome ? 1 : 0;
            return value != 0 ? 1 : value;
        }

        @Override
        public String toString() {
            return "NurseryOnboarding(withHome=" + withHome + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The flag travels as an int, 1 for true and 0 for false.
            out.writeInt(withHome ? 1 : 0);
        }

        public static final class NurseryOnboardingCreator implements Creator {
            @Override
            public NurseryOnboarding createFromParcel(Parcel parcel) {
                // Any non-zero int reads back as true, so the 1 written above becomes true and the
                // 0 becomes false.
                return new NurseryOnboarding(parcel.readInt() != 0);
            }

            @Override
            public NurseryOnboarding[] newArray(int size) {
                return new NurseryOnboarding[size];
            }
        }
    }

    /**
     * Nursery profile destination keyed by a nursery id that may be null; hashCode guards the null
     * case and maps it to 0.
     */
    public static final class NurseryProfile extends AppScreensNavigation {
        public static final Creator<NurseryProfile> CREATOR = new NurseryProfileCreator();
        public final String nurseryID;

        public NurseryProfile(String nurseryID) {
            super(null);
            this.nurseryID = nurseryID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NurseryProfile)) {
                return false;
            }
            NurseryProfile profile = (NurseryProfile) o;
            if (!Intrinsics.areEqual(nurseryID, profile.nurseryID)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String id = nurseryID;
            return id == null ? 0 : id.hashCode();
        }

        @Override
        public String toString() {
            return StringConcat.concat("NurseryProfile(nurseryID=", nurseryID, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(nurseryID);
        }

        public static final class NurseryProfileCreator implements Creator {
            @Override
            public NurseryProfile createFromParcel(Parcel parcel) {
                return new NurseryProfile(parcel.readString());
            }

            @Override
            public NurseryProfile[] newArray(int size) {
                return new NurseryProfile[size];
            }
        }
    }

    /**
     * Parameterless profile destination restored as the shared instance from a single placeholder
     * int.
     */
    public static final class Profile extends AppScreensNavigation {
        public static final Profile instance = new Profile();
        public static final Creator<Profile> CREATOR = new ProfileCreator();

        private Profile() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class ProfileCreator implements Creator {
            @Override
            public Profile createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Profile.instance;
            }

            @Override
            public Profile[] newArray(int size) {
                return new Profile[size];
            }
        }
    }

    /**
     * Report details destination identified by reportID; its parcel payload is the id string
     * alone.
     */
    public static final class ReportDetails extends AppScreensNavigation {
        public static final Creator<ReportDetails> CREATOR = new ReportDetailsCreator();
        public final String reportID;

        public ReportDetails(String reportID) {
            super(null);
            this.reportID = reportID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReportDetails)) {
                return false;
            }
            ReportDetails details = (ReportDetails) o;
            if (!Intrinsics.areEqual(reportID, details.reportID)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return reportID.hashCode();
        }

        @Override
        public String toString() {
            return StringConcat.concat("ReportDetails(reportID=", reportID, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(reportID);
        }

        public static final class ReportDetailsCreator implements Creator {
            @Override
            public ReportDetails createFromParcel(Parcel parcel) {
                return new ReportDetails(parcel.readString());
            }

            @Override
            public ReportDetails[] newArray(int size) {
                return new ReportDetails[size];
            }
        }
    }

    /**
     * Argument-free attendance destination using the singleton object and one-int parcel layout.
     */
    public static final class TeacherAttendance extends AppScreensNavigation {
        public static final TeacherAttendance instance = new TeacherAttendance();
        public static final Creator<TeacherAttendance> CREATOR = new TeacherAttendanceCreator();

        private TeacherAttendance() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class TeacherAttendanceCreator implements Creator {
            @Override
            public TeacherAttendance createFromParcel(Parcel parcel) {
                parcel.readInt();
                return TeacherAttendance.instance;
            }

            @Override
            public TeacherAttendance[] newArray(int size) {
                return new TeacherAttendance[size];
            }
        }
    }

    /**
     * Argument-free terms destination; like the other singletons it has no equals override and
     * relies on identity.
     */
    public static final class Terms extends AppScreensNavigation {
        public static final Terms instance = new Terms();
        public static final Creator<Terms> CREATOR = new TermsCreator();

        private Terms() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class TermsCreator implements Creator {
            @Override
            public Terms createFromParcel(Parcel parcel) {
                parcel.readInt();
                return Terms.instance;
            }

            @Override
            public Terms[] newArray(int size) {
                return new Terms[size];
            }
        }
    }

    /**
     * Argument-free timetable destination; its Creator must keep consuming exactly the one int
     * that writeToParcel writes.
     */
    public static final class TimeTable extends AppScreensNavigation {
        public static final TimeTable instance = new TimeTable();
        public static final Creator<TimeTable> CREATOR = new TimeTableCreator();

        private TimeTable() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public static final class TimeTableCreator implements Creator {
            @Override
            public TimeTable createFromParcel(Parcel parcel) {
                parcel.readInt();
                return TimeTable.instance;
            }

            @Override
            public TimeTable[] newArray(int size) {
                return new TimeTable[size];
            }
        }
    }

    /**
     * Video player destination holding an ordered list of VideoPlayerUIModel items, parceled as a
     * count followed by each model.
     */
    public static final class Video extends AppScreensNavigation {
        public static final Creator<Video> CREATOR = new VideoCreator();
        public final List<VideoPlayerUIModel> videos;

        public Video(List<VideoPlayerUIModel> videos) {
            super(null);
            this.videos = videos;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Video)) {
                return false;
            }
            Video video = (Video) o;
            // List equality compares elements pairwise in order, so the same videos in a different
            // order are not equal.
            if (!Intrinsics.areEqual(videos, video.videos)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return videos.hashCode();
        }

        @Override
        public String toString() {
            return "Video(videos=" + videos + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Layout: size first, then each model's fields in list order; for two videos the
            // parcel holds 2, then the first model, then the second, and an empty list writes only
            // 0.
            List<VideoPlayerUIModel> list = videos;
            out.writeInt(list.size());
            for (VideoPlayerUIModel model : list) {
                model.writeToParcel(out, flags);
            }
        }

        public static final class VideoCreator implements Creator {
            @Override
            public Video createFromParcel(Parcel parcel) {
                // The count written by writeToParcel decides how many models to read; for 0 the
                // loop below stops before reading anything.
                int readInt = parcel.readInt();
                // Presized to the count so adding the models does not grow the backing array.
                ArrayList<VideoPlayerUIModel> list = new ArrayList<>(readInt);
                // each step reads one model from the parcel into the list and yields the next index
                for (int index = 0; index != readInt; index = android.support.v4.media.ParcelHelper.readInto(VideoPlayerUIModel.CREATOR, parcel,
                        list, index, 1)) {
                }
                // The rebuilt list is a new ArrayList in the original order, so it equals the
                // sender's list when the models themselves compare equal.
                return new Video(list);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        }
    }

    /**
     * Every nested subclass calls super(null), which resolves here because this is the only
     * one-argument constructor; the marker is ignored and construction continues in the private
     * no-argument constructor.
     */
    public AppScreensNavigation(DefaultConstructorMarker marker) {
        this();
    }
}
