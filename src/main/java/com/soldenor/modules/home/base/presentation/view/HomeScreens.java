/*
 * Describes the destinations of the home area as Parcelable values that can be written to a Parcel
 * and rebuilt. Screens with no data, such as Home, Posts or Reports, are singletons that write one
 * int marker and restore to their shared instance. Screens that carry one argument (a navigation
 * target, a story model, a post parameter or a report id) are small value classes. Their equals,
 * hashCode and toString use only that field, and their Creator reads the data back in the order
 * writeToParcel wrote it. Optional arguments are written behind a 0/1 presence flag.
 */
package com.soldenor.modules.home.base.presentation.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldenor.modules.home.base.presentation.AppScreensNavigation;
import com.soldenor.modules.posts.data.model.PostParam;
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel;

import nn.g_2;

/**
 * Any class may implement this interface. Each nested implementation pairs writeToParcel with a
 * public static CREATOR field, which the Parcelable mechanism looks up by that exact name when
 * rebuilding a value.
 */
public interface HomeScreens extends Parcelable {
    final class Home implements HomeScreens {
        /**
         * Shared instance that HomeCreator returns. A restored Home is the same object, so equals
         * inherited from Object still matches it.
         */
        public static final Home instance = new Home();
        public static final Creator<Home> CREATOR = new HomeCreator();

        private Home() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Home has no state, but it still writes one int. Reader and writer then both advance
            // the parcel by the same four bytes.
            out.writeInt(1);
        }

        public static final class HomeCreator implements Creator<Home> {
            @Override
            public Home createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // Reads and discards the marker. Without this read, the next value taken from the
                // same parcel would start one int too early.
                parcel.readInt();
                return Home.instance;
            }

            @Override
            public Home[] newArray(int i) {
                // Required by the Creator contract; returns an array of i null slots.
                return new Home[i];
            }
        }
    }

    final class Navigation implements HomeScreens {
        /**
         * Set once in the constructor. equals, hashCode and toString depend on this field alone.
         */
        public final AppScreensNavigation navigation;
        public static final Creator<Navigation> CREATOR = new NavigationCreator();

        public Navigation(AppScreensNavigation navigation) {
            g_2.g(navigation, "navigation");
            this.navigation = navigation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // instanceof is false for null, so equals(null) returns false with no separate check.
            if (!(other instanceof Navigation)) return false;

            Navigation navigation2 = (Navigation) other;
            // Equality depends only on the navigation field, since Navigation has no other state.
            if (!g_2.b(this.navigation, navigation2.navigation)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Uses navigation's hash with no null branch. It stays consistent with equals because
            // both look only at this field.
            int result = navigation.hashCode();
            return result;
        }

        @Override
        public String toString() {
            String string = "Navigation(navigation=" + this.navigation + ')';
            return string;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // writeParcelable stores the object's runtime class name before its fields, so any
            // AppScreensNavigation implementation can be rebuilt by readParcelable. The flags are
            // passed through unchanged.
            out.writeParcelable(this.navigation, flags);
        }

        public static final class NavigationCreator implements Creator<Navigation> {
            @Override
            public Navigation createFromParcel(Parcel source) {
                g_2.g(source, "parcel");
                // Resolves the stored class name with Navigation's ClassLoader, then casts the
                // result. A parcel holding some other Parcelable type fails here with a
                // ClassCastException.
                return new Navigation((AppScreensNavigation) source.readParcelable(Navigation.class.getClassLoader()));
            }

            @Override
            public Navigation[] newArray(int size) {
                return new Navigation[size];
            }
        }
    }

    final class Posts implements HomeScreens {
        /**
         * Shared Posts instance. PostsCreator returns it, so restored values keep reference
         * identity.
         */
        public static final Posts instance = new Posts();
        public static final Creator<Posts> CREATOR = new PostsCreator();

        private Posts() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // One-int marker only. It has the same layout as Home, Photos and the other data-free
            // screens.
            out.writeInt(1);
        }

        public static final class PostsCreator implements Creator<Posts> {
            @Override
            public Posts createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // Consumes the marker so the parcel position matches what writeToParcel advanced.
                parcel.readInt();
                return Posts.instance;
            }

            @Override
            public Posts[] newArray(int i) {
                return new Posts[i];
            }
        }
    }

    final class MyPosts implements HomeScreens {
        /**
         * Data-free singleton like Posts. Both write the same single int, so only the Creator used
         * on read decides which of the two comes back.
         */
        public static final MyPosts instance = new MyPosts();
        public static final Creator<MyPosts> CREATOR = new MyPostsCreator();

        private MyPosts() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            out.writeInt(1);
        }

        public static final class MyPostsCreator implements Creator<MyPosts> {
            @Override
            public MyPosts createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                // Returns the singleton rather than constructing a new MyPosts, which the private
                // constructor would not allow from outside anyway.
                return MyPosts.instance;
            }

            @Override
            public MyPosts[] newArray(int i) {
                return new MyPosts[i];
            }
        }
    }

    final class Photos implements HomeScreens {
        public static final Photos instance = new Photos();
        public static final Creator<Photos> CREATOR = new PhotosCreator();

        private Photos() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Marker int, read back and ignored by PhotosCreator.
            out.writeInt(1);
        }

        public static final class PhotosCreator implements Creator<Photos> {
            @Override
            public Photos createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                return Photos.instance;
            }

            @Override
            public Photos[] newArray(int i) {
                return new Photos[i];
            }
        }
    }

    final class Gallery implements HomeScreens {
        public static final Gallery instance = new Gallery();
        public static final Creator<Gallery> CREATOR = new GalleryCreator();

        private Gallery() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Marker int, read back and ignored by GalleryCreator, which then returns
            // Gallery.instance.
            out.writeInt(1);
        }

        public static final class GalleryCreator implements Creator<Gallery> {
            @Override
            public Gallery createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                return Gallery.instance;
            }

            @Override
            public Gallery[] newArray(int i) {
                return new Gallery[i];
            }
        }
    }

    final class Menu implements HomeScreens {
        public static final Menu instance = new Menu();
        public static final Creator<Menu> CREATOR = new MenuCreator();

        private Menu() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Marker int, read back and ignored by MenuCreator.
            out.writeInt(1);
        }

        public static final class MenuCreator implements Creator<Menu> {
            @Override
            public Menu createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                return Menu.instance;
            }

            @Override
            public Menu[] newArray(int i) {
                return new Menu[i];
            }
        }
    }

    final class Reports implements HomeScreens {
        public static final Reports instance = new Reports();
        public static final Creator<Reports> CREATOR = new ReportsCreator();

        private Reports() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Marker int, read back and ignored by ReportsCreator, which returns Reports.instance.
            out.writeInt(1);
        }

        public static final class ReportsCreator implements Creator<Reports> {
            @Override
            public Reports createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                return Reports.instance;
            }

            @Override
            public Reports[] newArray(int i) {
                return new Reports[i];
            }
        }
    }
    final class Stories implements HomeScreens {
        /**
         * Story shown by this screen. It is set once, and equals, hashCode and toString use only
         * this field.
         */
        public final StoryUIModel storyUIModel;
        public static final Creator<Stories> CREATOR = new StoriesCreator();

        public Stories(StoryUIModel storyUIModel) {
            g_2.g(storyUIModel, "storyUIModel");
            this.storyUIModel = storyUIModel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Stories)) return false;

            Stories stories = (Stories) other;
            if (!g_2.b(this.storyUIModel, stories.storyUIModel)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // No null branch here, unlike AddStories and AddEditPost.
            int result = storyUIModel.hashCode();
            return result;
        }

        @Override
        public String toString() {
            String string = "Stories(storyUIModel=" + this.storyUIModel + ')';
            return string;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Writes the story's fields inline, with no class name and no presence flag. The
            // reader must therefore be StoryUIModel.CREATOR, and the parcel has no way to mark the
            // story as absent.
            this.storyUIModel.writeToParcel(out, flags);
        }

        public static final class StoriesCreator implements Creator<Stories> {
            @Override
            public Stories createFromParcel(Parcel source) {
                g_2.g(source, "parcel");
                // Mirrors writeToParcel: StoryUIModel's own Creator rebuilds the story directly
                // from the current parcel position.
                return new Stories(StoryUIModel.CREATOR.createFromParcel(source));
            }

            @Override
            public Stories[] newArray(int size) {
                return new Stories[size];
            }
        }
    }
    final class AddStories implements HomeScreens {
        /**
         * May be null. The constructor stores its argument unchecked, and hashCode and
         * writeToParcel both branch on null.
         */
        public final StoryUIModel storyModel;
        public static final Creator<AddStories> CREATOR = new AddStoriesCreator();

        public AddStories(StoryUIModel model) {
            this.storyModel = model;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AddStories)) return false;

            AddStories addStories = (AddStories) other;
            if (!g_2.b(storyModel, addStories.storyModel)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A null model hashes to 0, so every AddStories without a model shares the same hash.
            int result = storyModel == null ? 0 : storyModel.hashCode();
            return result;
        }

        @Override
        public String toString() {
            String string = "AddStories(storyUIModel=" + this.storyModel + ')';
            return string;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            StoryUIModel model = this.storyModel;
            // Writes a presence flag first. A null model writes only the int 0 and nothing after
            // it. A present model writes 1, followed by whatever StoryUIModel.writeToParcel puts
            // out.
            if (model == null) out.writeInt(0);
            else {
                out.writeInt(1);
                model.writeToParcel(out, flags);
            }
        }

        public static final class AddStoriesCreator implements Creator<AddStories> {
            @Override
            public AddStories createFromParcel(Parcel source) {
                g_2.g(source, "parcel");
                // Reads the flag first. A 0 yields null without reading further, and any other
                // value makes StoryUIModel.CREATOR read the fields that follow. The order must
                // match writeToParcel, or later reads go out of step.
                return new AddStories(source.readInt() == 0 ? null : StoryUIModel.CREATOR.createFromParcel(source));
            }

            @Override
            public AddStories[] newArray(int size) {
                return new AddStories[size];
            }
        }
    }

    final class AddEditPost implements HomeScreens {
        public final PostParam post;
        public static final Creator<AddEditPost> CREATOR = new AddEditPostCreator();

        public AddEditPost(PostParam param) {
            // Stored without a check, so post may be null, as with AddStories.
            this.post = param;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AddEditPost)) return false;

            AddEditPost addEditPost = (AddEditPost) other;
            if (!g_2.b(this.post, addEditPost.post)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            PostParam post = this.post;

            // A null post hashes to 0; otherwise PostParam's own hashCode is used.
            int result = post == null ? 0 : post.hashCode();
            return result;
        }

        @Override
        public String toString() {
            String string = "AddEditPost(post=" + this.post + ')';
            return string;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            PostParam post = this.post;
            // Uses the same 0/1 presence framing as AddStories. A null post costs one int, and a
            // present one costs one int plus PostParam's fields.
            if (post == null) out.writeInt(0);
            else {
                out.writeInt(1);
                post.writeToParcel(out, flags);
            }
        }

        public static final class AddEditPostCreator implements Creator<AddEditPost> {
            @Override
            public AddEditPost createFromParcel(Parcel source) {
                g_2.g(source, "parcel");
                // A flag of 0 gives a screen with a null post. Otherwise PostParam.CREATOR reads
                // the payload that writeToParcel placed after the 1.
                return new AddEditPost(source.readInt() == 0 ? null : PostParam.CREATOR.createFromParcel(source));
            }

            @Override
            public AddEditPost[] newArray(int size) {
                return new AddEditPost[size];
            }
        }
    }
    final class EditReport implements HomeScreens {
        /**
         * Identifier of the report to edit. The constructor passes it through g_2.g before storing
         * it.
         */
        public final String reportId;
        public static final Creator<EditReport> CREATOR = new EditReportCreator();

        public EditReport(String reportID) {
            g_2.g(reportID, "reportID");
            this.reportId = reportID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof EditReport)) return false;

            EditReport editReport = (EditReport) other;
            if (!g_2.b(this.reportId, editReport.reportId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Uses reportId's hash directly with no null branch, matching equals, which compares
            // only this field.
            int result = reportId.hashCode();
            return result;
        }

        @Override
        public String toString() {
            String string = "EditReport(reportID=" + this.reportId + ')';
            return string;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Written as one string with no presence flag. EditReportCreator reads it back with
            // readString at the same position.
            out.writeString(this.reportId);
        }

        public static final class EditReportCreator implements Creator<EditReport> {
            @Override
            public EditReport createFromParcel(Parcel source) {
                g_2.g(source, "parcel");
                // The string read here goes back through the constructor, so it meets the same
                // g_2.g call as a freshly built EditReport.
                return new EditReport(source.readString());
            }

            @Override
            public EditReport[] newArray(int size) {
                // Returns a new array of size null slots, as the Creator contract requires.
                return new EditReport[size];
            }
        }
    }
}
