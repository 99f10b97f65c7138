/*
 * Checks minute offsets against nine more fixed ranges chosen by kind. It also reads the id of
 * phone metadata, and fetches the signatures of an installed package through Android's
 * PackageManager.
 */
package relativetime;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.i18n.phonenumbers.Phonemetadata;

import metadatasource.FieldExtractor;

public class TimeWindowRange implements LongPredicate, FieldExtractor {
    public final int kind;

    public TimeWindowRange(int kind) {
        this.kind = kind;
    }

    // Checks a minute offset against the range selected by kind.
    @Override
    public boolean test(long time) {
        // kind 6 (2 to 44) mirrors kind 1 (-44 to -2), and kind 7 (1440 to 2519) mirrors
        // TimeOffsetRange kind 3 (-2519 to -1440). As there, positive ranges exclude their upper
        // bound while negative ranges include both bounds.
        switch (this.kind) {
            case 0:
                return 914400 <= time && time < 1051200;
            case 1:
                return time <= -2 && time >= -44;
            case 2:
                // Because the value is a whole long, only 0 passes this test.
                return 0 <= time && time < 1;
            case 3:
                return time <= -10080 && time >= -20159;
            case 4:
                return time <= -86400 && time >= -525599;
            case 5:
                return time <= -914400 && time >= -1051199;
            case 6:
                return 2 <= time && time < 45;
            case 7:
                return 1440 <= time && time < 2520;
            // Any kind outside 0 to 7 lands here and tests 20160 to 43199.
            default:
                return 20160 <= time && time < 43200;
        }
    }

    @Override
    public Object extract(Phonemetadata.PhoneMetadata phonemetadata$PhoneMetadata) {
        return phonemetadata$PhoneMetadata.getId();
    }

    public boolean matchesNone(CharSequence charSequence) {
        // Returns false for every input, including null, because the argument is never read.
        return false;
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES. An unknown package name makes getPackageInfo throw
        // NameNotFoundException, which passes on to the caller.
        return packageManager.getPackageInfo(str, 64).signatures;
    }
}
