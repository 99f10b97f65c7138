/*
 * Maps between byte positions and times using a 100-entry table of byte fractions on a 0 to 256
 * scale. getTimeUsForPosition turns a position into a fraction of tableSizeBytes, finds its table
 * segment and interpolates the time linearly. getSeekPoints works the other way, from time to
 * percent to fraction to byte offset. With no table, every position maps to time 0 and every seek
 * goes to startOffset plus dataSize.
 */
package seek;

import util.Checks;
import util.MathUtil;

import media.SeekPoint;
import media.SeekPoints;

public final class VbrSeekMap implements PositionSeeker {
   public final long startOffset;
   public final int dataSize;
   public final long timeScaleUs;
   public final int flags;
   public final long tableSizeBytes;
   public final long[] seekTable;
   public final long durationUs;

   public VbrSeekMap(long startOffset, int dataSize, long timeScaleUs, int flags, long tableSizeBytes, long[] seekTable) {
      this.startOffset = startOffset;
      this.dataSize = dataSize;
      this.timeScaleUs = timeScaleUs;
      this.flags = flags;
      this.tableSizeBytes = tableSizeBytes;
      this.seekTable = seekTable;
      // A tableSizeBytes of -1 marks an unknown size and is kept as -1 instead of being added to
      // startOffset.
      this.durationUs = tableSizeBytes != (long)-1 ? startOffset + tableSizeBytes : (long)-1;
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public final boolean isSeekable() {
      return this.seekTable != null;
   }

   @Override
   public final long getTimeUsForPosition(long position) {
      long offset = position - this.startOffset;
      // Any position within dataSize bytes of startOffset, or any position when there is no table,
      // reports time 0.
      if (!this.isSeekable() || offset <= (long)this.dataSize) {
         return 0L;
      } else {
         long[] table = this.seekTable;
         Checks.checkNotNull(table);
         // Worked case: timeScaleUs 10,000,000, tableSizeBytes 1,000,000 and offset 500,000 give a
         // fraction of 128. With index 49, table[49]=126 and table[50]=130, time runs from
         // 4,900,000 to 5,000,000, and the halfway point 0.5 yields 4,950,000.
         double fractionOffset = 256.0D * (double)offset / (double)this.tableSizeBytes;
         int seekTableIndex = MathUtil.binarySearch(table, (long)fractionOffset, true);
         long previousTimeUs = (long)seekTableIndex * this.timeScaleUs / (long)100;
         long previousSeekTableOffset = table[seekTableIndex];
         long nextTimeUs = (long)(seekTableIndex + 1) * this.timeScaleUs / (long)100;
         // The last segment ends at 256, the end of the scale, because no table entry follows
         // index 99.
         long nextSeekTableOffset = seekTableIndex == 99 ? 256L : table[seekTableIndex + 1];
         // Equal neighbouring entries would cause a division by zero, so the interval is taken as
         // 0 and the earlier time is returned.
         double offsetInterval = previousSeekTableOffset == nextSeekTableOffset ? (double)0 : (fractionOffset - (double)previousSeekTableOffset) / (double)(nextSeekTableOffset - previousSeekTableOffset);
         return previousTimeUs + Math.round(offsetInterval * (double)(nextTimeUs - previousTimeUs));
      }
   }

   @Override
   public final SeekPoints getSeekPoints(long timeUs) {
      if (!this.isSeekable()) {
         SeekPoint seekPoint = new SeekPoint(0, this.startOffset + this.dataSize);
         return new SeekPoints(seekPoint, seekPoint);
      } else {
         long clampedTimeUs = MathUtil.clamp(timeUs, 0, this.timeScaleUs);
         double percent = (double)clampedTimeUs * 100.0D / (double)this.timeScaleUs;
         double seekFractionPercent;
         if (!(percent <= (double)0)) {
            if (percent >= (double)100) {
               seekFractionPercent = 256.0D;
            } else {
               int seekTableIndex = (int)percent;
               long[] table = this.seekTable;
               Checks.checkNotNull(table);
               long prev = table[seekTableIndex];
               long next = seekTableIndex == 99 ? 256L : table[seekTableIndex + 1];
               double offset = percent - (double)seekTableIndex;
               seekFractionPercent = (double)prev + offset * (double)(next - prev);
            }
         } else {
            seekFractionPercent = (double)0;
         }

         // Example: percent 25.5 between table[25]=60 and table[26]=70 gives 65, and 65/256 of
         // 1,000,000 rounds to 253,906. The clamp keeps the offset between dataSize and the last
         // byte of the table span, and the point reports the clamped requested time, not one
         // recomputed from the offset.
         long seekOffset = MathUtil.clamp(Math.round(seekFractionPercent / (double)256 * (double)this.tableSizeBytes), (long)this.dataSize, this.tableSizeBytes - (long)1);
         long timeUsAtSeekOffset = clampedTimeUs;
         long seekPosition = this.startOffset + seekOffset;
         SeekPoint seekPoint = new SeekPoint(timeUsAtSeekOffset, seekPosition);
         return new SeekPoints(seekPoint, seekPoint);
      }
   }

   @Override
   public final int getPacketSize() {
      return this.flags;
   }

   @Override
   public final long getTableDurationUs() {
      return this.timeScaleUs;
   }
}
