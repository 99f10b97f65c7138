/*
 * Combines three separate roles, each reached through a different interface. test checks a minute
 * offset against one of nine fixed ranges chosen by kind. extract reads field S of the given phone
 * metadata. get creates a new holder around a fresh single-thread executor on every call.
 */
package relativetime;

import com.google.i18n.phonenumbers.Phonemetadata$PhoneMetadata;

import concurrency.ExecutorHolder;

import java.util.concurrent.Executors;

import mathutil.TypeUtils;

import metadatasource.FieldExtractor;

import providers.InstanceProvider;

public final class TimeOffsetRange implements LongPredicate, FieldExtractor, InstanceProvider {
    public final int kind;

    public TimeOffsetRange(int i) {
        this.kind = i;
    }

    // Checks a minute offset against the range selected by kind.
    @Override
    public final boolean test(long time) {
        // Positive ranges include the lower bound and exclude the upper; negative ranges include
        // both bounds. For example, kind 7 accepts 45 to 89 and kind 2 accepts -89 to -45, so each
        // covers 45 values. 525600 equals 365 × 1440.
        switch (this.kind) {
            case 0:
                return 525600 <= time && time < 655200;
            case 1:
                // time / 525600 is long integer division done before the float cast, so the
                // fraction is dropped first. For example, 1,000,000 gives 1 and fails, while
                // 1,051,200 gives 2 and passes.
                return TypeUtils.roundToLong((float) (time / 525600)) > 1;
            case 2:
                return time <= -45 && time >= -89;
            case 3:
                return time <= -1440 && time >= -2519;
            case 4:
                return time <= -20160 && time >= -43199;
            case 5:
                return time <= -525600 && time >= -655199;
            case 6:
                // Integer division truncates toward zero, so -1,000,000 gives -1 and fails. The
                // offset must reach -1,051,200 to give -2.
                return TypeUtils.roundToLong((float) (time / 525600)) < -1;
            case 7:
                return 45 <= time && time < 90;
            default:
                // Every kind above 7, and any negative kind, ends up here and tests 2520 to 10079.
                return 2520 <= time && time < 10080;
        }
    }

    @Override
    public Object extract(Phonemetadata$PhoneMetadata phonemetadata$PhoneMetadata) {
        return phonemetadata$PhoneMetadata.S;
    }

    @Override
    public Object get() {
        // Each call builds a new executor thread, which belongs to whoever receives the holder.
        return new ExecutorHolder(Executors.newSingleThreadExecutor(), 2);
    }
}
