/*
 * Models a family of Parcelable values, one nested final class per screen-like case, so any case
 * can travel through a Parcel and be rebuilt on the other side. Eight cases carry no data: each is
 * a singleton that writes one placeholder int and comes back from its CREATOR as the same
 * INSTANCE, so identity comparison holds after a round trip. The other eight write their fields in
 * a fixed order, and their CREATOR reads them back in that same order, which is the only contract
 * between writer and reader. Those data-carrying cases define equals, hashCode and toString over
 * all of their fields.
 */
package com.soldenor.modules.splash;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldenor.modules.usermanagement.data.model.SignInSocialParam;

import g.i_2;

import l0.b_2;

import nn.c_2;
import nn.g_2;

/**
 * Common supertype of all sixteen nested cases; it holds no state and declares no methods, so
 * cases differ only by their nested class and the fields that class adds.
 */
public abstract class AppMainScreensNavigation implements Parcelable {

    /**
     * Does no work; the public constructor delegates here, so this is where construction of every
     * case passes through.
     */
    private AppMainScreensNavigation() {
    }

    /**
     * Every nested case calls this with null, and the argument is never read, so it only routes
     * construction to the private constructor.
     */
    public AppMainScreensNavigation(c_2 marker) {
        this();
    }

    /**
     * Data-free case kept as one shared object; without an equals override, comparisons rely on
     * identity, which still holds after parceling because the creator returns INSTANCE instead of
     * building a new object.
     */
    public static final class Splash extends AppMainScreensNavigation {
        public static final Splash INSTANCE = new Splash();
        /**
         * Android finds a Parcelable's creator through a public static field named CREATOR, so
         * this field must keep that name and type.
         */
        public static final Creator<Splash> CREATOR = new SplashCreator();

        /**
         * Private, so INSTANCE stays the only Splash in existence.
         */
        private Splash() {
            super(null);
        }

        @Override
        public int describeContents() {
            // Zero signals that the parcel carries no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // The 1 carries no information; SplashCreator reads and drops it, so a change on one
            // side must be matched on the other or later data in the parcel is read from the wrong
            // position.
            out.writeInt(1);
        }

        public static final class SplashCreator implements Creator<Splash> {
            @Override
            public Splash createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // Consumes the placeholder so the parcel's read position ends past this object
                // before any following data is read; the value itself is ignored.
                parcel.readInt();
                return Splash.INSTANCE;
            }

            @Override
            public Splash[] newArray(int size) {
                // Parcelable.Creator requires this so typed arrays of this case can be created
                // while unparceling.
                return new Splash[size];
            }
        }
    }

    /**
     * Same singleton pattern as Splash: one placeholder int on write, the shared INSTANCE on read,
     * identity for equality.
     */
    public static final class SignIn extends AppMainScreensNavigation {
        public static final SignIn INSTANCE = new SignIn();
        public static final Creator<SignIn> CREATOR = new SignInCreator();

        private SignIn() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Placeholder matching the readInt in SignInCreator; the two must stay in step.
            out.writeInt(1);
        }

        public static final class SignInCreator implements Creator<SignIn> {
            @Override
            public SignIn createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                return SignIn.INSTANCE;
            }

            @Override
            public SignIn[] newArray(int size) {
                return new SignIn[size];
            }
        }
    }

    /**
     * Same singleton pattern as Splash, with its own INSTANCE and CREATOR.
     */
    public static final class Register extends AppMainScreensNavigation {
        public static final Register INSTANCE = new Register();
        public static final Creator<Register> CREATOR = new RegisterCreator();

        private Register() {
            super(null);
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

        public static final class RegisterCreator implements Creator<Register> {
            @Override
            public Register createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // Skips the placeholder written by writeToParcel before handing back the shared
                // instance.
                parcel.readInt();
                return Register.INSTANCE;
            }

            @Override
            public Register[] newArray(int size) {
                return new Register[size];
            }
        }
    }

    /**
     * Case carrying one optional social sign-in parameter; null is allowed and comes back as null
     * after parceling thanks to the presence flag written below.
     */
    public static final class CompleteUSerData extends AppMainScreensNavigation {
        public static final Creator<CompleteUSerData> CREATOR = new CompleteUSerDataCreator();
        public final SignInSocialParam signInParam;

        public CompleteUSerData(SignInSocialParam signInSocialParam) {
            super(null);
            this.signInParam = signInSocialParam;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CompleteUSerData)) {
                return false;
            }
            CompleteUSerData completeUSerData = (CompleteUSerData) other;
            // signInParam is the only field, so it alone decides equality.
            return g_2.b(this.signInParam, completeUSerData.signInParam);
        }

        @Override
        public int hashCode() {
            SignInSocialParam signInSocialParam = this.signInParam;
            // A null parameter hashes to 0, so hashing never fails on the nullable field.
            if (signInSocialParam == null) {
                return 0;
            }
            return signInSocialParam.hashCode();
        }

        @Override
        public String toString() {
            return "CompleteUSerData(signInParam=" + this.signInParam + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            SignInSocialParam signInSocialParam = this.signInParam;
            // Writes a presence flag before the payload: a null parameter produces just the int 0,
            // while a present one produces 1 followed by whatever the parameter's own
            // writeToParcel writes, with the same flags passed through.
            if (signInSocialParam == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                signInSocialParam.writeToParcel(out, flags);
            }
        }

        public static final class CompleteUSerDataCreator implements Creator<CompleteUSerData> {
            @Override
            public CompleteUSerData createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // Reads the flag back: 0 yields a null parameter and reads nothing further, while
                // any other value lets SignInSocialParam.CREATOR read the nested fields from the
                // current position, mirroring writeToParcel.
                return new CompleteUSerData((SignInSocialParam) (parcel.readInt() == 0 ? null : SignInSocialParam.CREATOR.createFromParcel(parcel)));
            }

            @Override
            public CompleteUSerData[] newArray(int size) {
                return new CompleteUSerData[size];
            }
        }
    }

    /**
     * Case carrying a phone, two booleans and an optional password; all four fields take part in
     * equals, hashCode, toString and parceling.
     */
    public static final class Verification extends AppMainScreensNavigation {
        public static final Creator<Verification> CREATOR = new VerificationCreator();
        public final boolean isForget;
        public final boolean isNotCompleted;
        public final String password;
        public final String phone;

        /**
         * Parameter order here matches the read order in VerificationCreator, which passes its
         * reads straight into this constructor.
         */
        public Verification(String phone, boolean isForget, boolean isNotCompleted, String password) {
            super(null);
            g_2.g(phone, "phone");
            this.phone = phone;
            this.isForget = isForget;
            this.isNotCompleted = isNotCompleted;
            this.password = password;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Verification)) {
                return false;
            }
            Verification verification = (Verification) other;
            // Booleans compare with ==, and the two string fields both take part, so instances
            // differing in any of the four fields are unequal.
            return g_2.b(this.phone, verification.phone) && this.isForget == verification.isForget && this.isNotCompleted == verification.isNotCompleted && g_2.b(this.password, verification.password);
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combination; for example phone "a" (hash 97), isForget true,
            // isNotCompleted false and a null password give 97*31 = 3007, then (3007+1)*31 =
            // 93248, then 93248*31 = 2890688, plus 0 for the password, so 2890688.
            int result = this.phone.hashCode() * 31;
            result = (result + (this.isForget ? 1 : 0)) * 31;
            result = (result + (this.isNotCompleted ? 1 : 0)) * 31;
            String passwordValue = this.password;
            // A null password adds 0 rather than calling hashCode on null.
            return result + (passwordValue == null ? 0 : passwordValue.hashCode());
        }

        @Override
        public String toString() {
            return "Verification(phone=" + this.phone + ", isForget=" + this.isForget + ", isNotCompleted=" + this.isNotCompleted + ", password=" + this.password + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Write order is phone, isForget as 0 or 1, isNotCompleted as 0 or 1, then password;
            // VerificationCreator must read in exactly this order.
            out.writeString(this.phone);
            out.writeInt(this.isForget ? 1 : 0);
            out.writeInt(this.isNotCompleted ? 1 : 0);
            // Parcel.writeString accepts null, and readString returns it as null, so a missing
            // password round-trips unchanged.
            out.writeString(this.password);
        }

        public static final class VerificationCreator implements Creator<Verification> {
            @Override
            public Verification createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // Java evaluates constructor arguments left to right, so the readString, readInt,
                // readInt, readString calls consume the parcel in the written order; any nonzero
                // int becomes true.
                return new Verification(parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString());
            }

            @Override
            public Verification[] newArray(int size) {
                return new Verification[size];
            }
        }
    }

    /**
     * Case carrying a phone, a code and a boolean; equality, hashing, text form and parceling all
     * use the three fields.
     */
    public static final class CreatePassword extends AppMainScreensNavigation {
        public static final Creator<CreatePassword> CREATOR = new CreatePasswordCreator();
        public final String code;
        public final boolean isForgetPassword;
        public final String phone;

        public CreatePassword(String phone, String code, boolean isForgetPassword) {
            super(null);
            g_2.g(phone, "phone");
            g_2.g(code, "code");
            this.phone = phone;
            this.code = code;
            this.isForgetPassword = isForgetPassword;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CreatePassword)) {
                return false;
            }
            CreatePassword createPassword = (CreatePassword) other;
            // All three fields must match; the boolean is compared directly.
            return g_2.b(this.phone, createPassword.phone) && g_2.b(this.code, createPassword.code) && this.isForgetPassword == createPassword.isForgetPassword;
        }

        @Override
        public int hashCode() {
            // The phone hash times 31 and the code feed the helper call, and the flag then adds 1
            // or 0, so two instances differing only in the flag get hashes that differ by exactly
            // 1.
            int result = b_2.e(this.code, this.phone.hashCode() * 31, 31);
            return result + (this.isForgetPassword ? 1 : 0);
        }

        @Override
        public String toString() {
            String phoneValue = this.phone;
            String codeValue = this.code;
            boolean forgetPassword = this.isForgetPassword;
            return i_2.l(android.support.v4.media.b_2.v("CreatePassword(phone=", phoneValue, ", code=", codeValue,
                    ", isForgetPassword="), forgetPassword, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Write order is phone, code, then the flag as 0 or 1; CreatePasswordCreator reads
            // them in this same order.
            out.writeString(this.phone);
            out.writeString(this.code);
            out.writeInt(this.isForgetPassword ? 1 : 0);
        }

        public static final class CreatePasswordCreator implements Creator<CreatePassword> {
            @Override
            public CreatePassword createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // Arguments evaluate left to right, so the first readString becomes phone and the
                // second becomes code; reordering the writes without reordering here would swap
                // the two values silently, since both are strings.
                return new CreatePassword(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            }

            @Override
            public CreatePassword[] newArray(int size) {
                return new CreatePassword[size];
            }
        }
    }

    /**
     * Case carrying one optional nursery ID; a null ID is allowed and survives parceling because
     * Parcel.writeString and readString pass null through.
     */
    public static final class TeacherHome extends AppMainScreensNavigation {
        public static final Creator<TeacherHome> CREATOR = new TeacherHomeCreator();
        public final String nurseryID;

        public TeacherHome(String nurseryID) {
            super(null);
            this.nurseryID = nurseryID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Only the ID is compared, and the instanceof check means a TeacherHome never equals a
            // ParentHome or GuestHome holding the same ID.
            return (other instanceof TeacherHome) && g_2.b(this.nurseryID, ((TeacherHome) other).nurseryID);
        }

        @Override
        public int hashCode() {
            String id = this.nurseryID;
            // A null ID hashes to 0, keeping hashCode usable for every value the constructor
            // accepts.
            if (id == null) {
                return 0;
            }
            return id.hashCode();
        }

        @Override
        public String toString() {
            return b_2.n("TeacherHome(nurseryID=", this.nurseryID, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // The ID is the only parceled field, written as one string that TeacherHomeCreator
            // reads back as one string.
            out.writeString(this.nurseryID);
        }

        public static final class TeacherHomeCreator implements Creator<TeacherHome> {
            @Override
            public TeacherHome createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                return new TeacherHome(parcel.readString());
            }

            @Override
            public TeacherHome[] newArray(int size) {
                return new TeacherHome[size];
            }
        }
    }

    /**
     * Same shape as TeacherHome: one nullable nursery ID used for equality, hashing, text form and
     * parceling, but a distinct type.
     */
    public static final class ParentHome extends AppMainScreensNavigation {
        public static final Creator<ParentHome> CREATOR = new ParentHomeCreator();
        public final String nurseryID;

        public ParentHome(String nurseryID) {
            super(null);
            this.nurseryID = nurseryID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equal only to another ParentHome with a matching ID; the instanceof test rejects the
            // other home cases.
            return (other instanceof ParentHome) && g_2.b(this.nurseryID, ((ParentHome) other).nurseryID);
        }

        @Override
        public int hashCode() {
            String id = this.nurseryID;
            if (id == null) {
                return 0;
            }
            return id.hashCode();
        }

        @Override
        public String toString() {
            return b_2.n("ParentHome(nurseryID=", this.nurseryID, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Single string field; a null ID is written and read back as null.
            out.writeString(this.nurseryID);
        }

        public static final class ParentHomeCreator implements Creator<ParentHome> {
            @Override
            public ParentHome createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                return new ParentHome(parcel.readString());
            }

            @Override
            public ParentHome[] newArray(int size) {
                return new ParentHome[size];
            }
        }
    }

    /**
     * Same shape as TeacherHome and ParentHome, with its own type so it never equals either of
     * them.
     */
    public static final class GuestHome extends AppMainScreensNavigation {
        public static final Creator<GuestHome> CREATOR = new GuestHomeCreator();
        public final String nurseryID;

        public GuestHome(String nurseryID) {
            super(null);
            this.nurseryID = nurseryID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equal only to another GuestHome with a matching ID.
            return (other instanceof GuestHome) && g_2.b(this.nurseryID, ((GuestHome) other).nurseryID);
        }

        @Override
        public int hashCode() {
            String id = this.nurseryID;
            if (id == null) {
                return 0;
            }
            return id.hashCode();
        }

        @Override
        public String toString() {
            return b_2.n("GuestHome(nurseryID=", this.nurseryID, ")");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Single string field, mirrored by the one readString in GuestHomeCreator.
            out.writeString(this.nurseryID);
        }

        public static final class GuestHomeCreator implements Creator<GuestHome> {
            @Override
            public GuestHome createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                return new GuestHome(parcel.readString());
            }

            @Override
            public GuestHome[] newArray(int size) {
                return new GuestHome[size];
            }
        }
    }

    /**
     * Data-free singleton following the Splash pattern.
     */
    public static final class AddNursery extends AppMainScreensNavigation {
        public static final AddNursery INSTANCE = new AddNursery();
        public static final Creator<AddNursery> CREATOR = new AddNurseryCreator();

        private AddNursery() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Placeholder consumed and ignored by AddNurseryCreator.
            out.writeInt(1);
        }

        public static final class AddNurseryCreator implements Creator<AddNursery> {
            @Override
            public AddNursery createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                return AddNursery.INSTANCE;
            }

            @Override
            public AddNursery[] newArray(int size) {
                return new AddNursery[size];
            }
        }
    }

    /**
     * Data-free singleton following the Splash pattern.
     */
    public static final class NurseryOnBoarding extends AppMainScreensNavigation {
        public static final NurseryOnBoarding INSTANCE = new NurseryOnBoarding();
        public static final Creator<NurseryOnBoarding> CREATOR = new NurseryOnBoardingCreator();

        private NurseryOnBoarding() {
            super(null);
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

        public static final class NurseryOnBoardingCreator implements Creator<NurseryOnBoarding> {
            @Override
            public NurseryOnBoarding createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // Skips the placeholder so the parcel position stays aligned for any data that
                // follows.
                parcel.readInt();
                return NurseryOnBoarding.INSTANCE;
            }

            @Override
            public NurseryOnBoarding[] newArray(int size) {
                return new NurseryOnBoarding[size];
            }
        }
    }

    /**
     * Case carrying one boolean; because equals and hashCode depend only on it, there are exactly
     * two distinct values under equals.
     */
    public static final class OnBoarding extends AppMainScreensNavigation {
        public static final Creator<OnBoarding> CREATOR = new OnBoardingCreator();
        public final boolean closeOthers;

        public OnBoarding(boolean closeOthers) {
            super(null);
            this.closeOthers = closeOthers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OnBoarding) && this.closeOthers == ((OnBoarding) other).closeOthers;
        }

        @Override
        public int hashCode() {
            // Returns 1 for true and 0 for false, consistent with equals comparing only this flag.
            return this.closeOthers ? 1 : 0;
        }

        @Override
        public String toString() {
            return "OnBoarding(closeOthers=" + this.closeOthers + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Stored as 1 or 0; OnBoardingCreator turns any nonzero int back into true.
            out.writeInt(this.closeOthers ? 1 : 0);
        }

        public static final class OnBoardingCreator implements Creator<OnBoarding> {
            @Override
            public OnBoarding createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                return new OnBoarding(parcel.readInt() != 0);
            }

            @Override
            public OnBoarding[] newArray(int size) {
                return new OnBoarding[size];
            }
        }
    }

    /**
     * Case carrying one boolean, with the same equality, hashing and parceling scheme as
     * OnBoarding but a distinct type.
     */
    public static final class MainSign extends AppMainScreensNavigation {
        public static final Creator<MainSign> CREATOR = new MainSignCreator();
        public final boolean clearAll;

        public MainSign(boolean clearAll) {
            super(null);
            this.clearAll = clearAll;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof MainSign) && this.clearAll == ((MainSign) other).clearAll;
        }

        @Override
        public int hashCode() {
            // Returns 1 for true and 0 for false, matching equals, which looks only at clearAll.
            return this.clearAll ? 1 : 0;
        }

        @Override
        public String toString() {
            return "MainSign(clearAll=" + this.clearAll + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Stored as 1 or 0; MainSignCreator maps any nonzero int to true.
            out.writeInt(this.clearAll ? 1 : 0);
        }

        public static final class MainSignCreator implements Creator<MainSign> {
            @Override
            public MainSign createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                return new MainSign(parcel.readInt() != 0);
            }

            @Override
            public MainSign[] newArray(int size) {
                return new MainSign[size];
            }
        }
    }

    /**
     * Data-free singleton following the Splash pattern.
     */
    public static final class ParentGoal extends AppMainScreensNavigation {
        public static final ParentGoal INSTANCE = new ParentGoal();
        public static final Creator<ParentGoal> CREATOR = new ParentGoalCreator();

        private ParentGoal() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            g_2.g(out, "out");
            // Placeholder read back and dropped by ParentGoalCreator.
            out.writeInt(1);
        }

        public static final class ParentGoalCreator implements Creator<ParentGoal> {
            @Override
            public ParentGoal createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                return ParentGoal.INSTANCE;
            }

            @Override
            public ParentGoal[] newArray(int size) {
                return new ParentGoal[size];
            }
        }
    }

    /**
     * Data-free singleton following the Splash pattern.
     */
    public static final class Language extends AppMainScreensNavigation {
        public static final Language INSTANCE = new Language();
        public static final Creator<Language> CREATOR = new LanguageCreator();

        private Language() {
            super(null);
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

        public static final class LanguageCreator implements Creator<Language> {
            @Override
            public Language createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                // Consumes the placeholder before returning the shared instance.
                parcel.readInt();
                return Language.INSTANCE;
            }

            @Override
            public Language[] newArray(int size) {
                return new Language[size];
            }
        }
    }

    /**
     * Data-free singleton following the Splash pattern, with its own INSTANCE and CREATOR.
     */
    public static final class None extends AppMainScreensNavigation {
        public static final None INSTANCE = new None();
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
            g_2.g(out, "out");
            // Placeholder that NoneCreator reads and ignores; both sides must change together.
            out.writeInt(1);
        }

        public static final class NoneCreator implements Creator<None> {
            @Override
            public None createFromParcel(Parcel parcel) {
                g_2.g(parcel, "parcel");
                parcel.readInt();
                return None.INSTANCE;
            }

            @Override
            public None[] newArray(int size) {
                return new None[size];
            }
        }
    }
}
