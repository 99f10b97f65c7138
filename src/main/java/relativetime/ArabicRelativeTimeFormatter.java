/*
 * Supplies Arabic phrases for relative times by overriding every phrase of EnglishTimeAgoStrings.
 * Fixed phrases return a constant string. Count phrases place the caller's number between a fixed
 * prefix and suffix. Each count method passes the argument and the label "param" to
 * TextConcat.checkedConcat, followed by the pieces in the order prefix, number, suffix. The
 * separating spaces live inside the prefix and suffix literals, so the number string itself needs
 * no padding.
 */
package relativetime;

import text.TextConcat;

public final class ArabicRelativeTimeFormatter extends EnglishTimeAgoStrings {
    @Override
    public final String minutesAgo(String str) {
        // minutesAgo and withinMinutes share the same suffix and differ only in their prefix. This
        // prefix is also used by monthsAgo, yearsAgo and daysAgo.
        return TextConcat.checkedConcat(str, "param", "\u0645\u0646\u0630 ", str, " \u062f\u0642\u0627\u0626\u0642");
    }

    @Override
    public final String withinMonths(String str) {
        // withinMonths uses the prefix shared with withinYears, withinDays, withinHours and
        // withinMinutes. Each method has its own copy of the literal, so editing one leaves the
        // others unchanged.
        return TextConcat.checkedConcat(str, "param", "\u0628\u0639\u062f ", str, " \u0634\u0647\u0648\u0631");
    }

    @Override
    public final String monthsAgo(String str) {
        return TextConcat.checkedConcat(str, "param", "\u0645\u0646\u0630 ", str, " \u0623\u0634\u0647\u0631");
    }

    @Override
    public final String withinWeeks(String str) {
        // withinWeeks and weeksAgo each use a prefix that no other count method shares. This call
        // is split over two source lines only for width.
        return TextConcat.checkedConcat(str, "param", "\u0641\u064a \u063a\u0636\u0648\u0646 ", str,
                " \u0623\u0633\u0627\u0628\u064a\u0639");
    }

    @Override
    public final String weeksAgo(String str) {
        return TextConcat.checkedConcat(str, "param", "\u0642\u0628\u0644 ", str, " \u0623\u0633\u0628\u0648\u0639");
    }

    @Override
    public final String withinYears(String str) {
        // withinYears and yearsAgo have the same suffix, so only the prefix tells these two
        // results apart.
        return TextConcat.checkedConcat(str, "param", "\u0628\u0639\u062f ", str, " \u0633\u0646\u064a\u0646");
    }

    @Override
    public final String yearsAgo(String str) {
        return TextConcat.checkedConcat(str, "param", "\u0645\u0646\u0630 ", str, " \u0633\u0646\u064a\u0646");
    }

    @Override
    public final String withinAboutMonth() {
        // Fixed phrases take no argument and return the same literal on every call, so they do not
        // depend on the value passed to the constructor.
        return "\u0628\u0639\u062f \u0634\u0647\u0631";
    }

    @Override
    public final String aboutMonthAgo() {
        return "\u0645\u0646\u0630 \u0634\u0647\u0631";
    }

    @Override
    public final String withinAboutHour() {
        return "\u0628\u0639\u062f \u0633\u0627\u0639\u0629";
    }

    @Override
    public final String aboutHourAgo() {
        return "\u0645\u0646 \u062d\u0648\u0627\u0644\u064a \u0633\u0627\u0639\u0629";
    }

    @Override
    public final String withinAboutYear() {
        return "\u0628\u0639\u062f \u0633\u0646\u0629";
    }

    @Override
    public final String aboutYearAgo() {
        return "\u0645\u0646\u0630 \u0633\u0646\u0629";
    }

    @Override
    public final String withinAlmostTwoYears() {
        return "\u0628\u0639\u062f \u0623\u0643\u062b\u0631 \u0645\u0646 \u0633\u0646\u062a\u064a\u0646";
    }

    @Override
    public final String almostTwoYearsAgo() {
        return "\u0642\u0628\u0644 \u0639\u0627\u0645\u064a\u0646 \u062a\u0642\u0631\u064a\u0628\u064b\u0627";
    }

    @Override
    public final String justNow() {
        // justNow, tomorrow and yesterday return literals that contain no space and carry no
        // count.
        return "\u0627\u0644\u0622\u0646";
    }

    @Override
    public final String tomorrow() {
        return "\u063a\u062f\u064b\u0627";
    }

    @Override
    public final String yesterday() {
        return "\u0623\u0645\u0633";
    }

    @Override
    public final String withinOneMinute() {
        return "\u0628\u0639\u062f \u062f\u0642\u064a\u0642\u0629";
    }

    @Override
    public final String oneMinuteAgo() {
        return "\u0645\u0646\u0630 \u062f\u0642\u064a\u0642\u0629";
    }

    @Override
    public final String withinOneWeek() {
        return "\u062e\u0644\u0627\u0644 \u0627\u0633\u0628\u0648\u0639 \u0648\u0627\u062d\u062f";
    }

    @Override
    public final String weekAgo() {
        return "\u0645\u0646\u0630 \u0623\u0633\u0628\u0648\u0639";
    }

    @Override
    public final String withinOverYear() {
        return "\u0628\u0639\u062f \u0623\u0643\u062b\u0631 \u0645\u0646 \u0633\u0646\u0629";
    }

    @Override
    public final String overYearAgo() {
        return "\u0645\u0646\u0630 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0633\u0646\u0629";
    }

    @Override
    public final String withinDays(String str) {
        return TextConcat.checkedConcat(str, "param", "\u0628\u0639\u062f ", str, " \u0623\u064a\u0627\u0645");
    }

    @Override
    public final String daysAgo(String str) {
        return TextConcat.checkedConcat(str, "param", "\u0645\u0646\u0630 ", str, " \u0623\u064a\u0627\u0645");
    }

    @Override
    public final String withinHours(String str) {
        return TextConcat.checkedConcat(str, "param", "\u0628\u0639\u062f ", str, " \u0633\u0627\u0639\u0627\u062a");
    }

    @Override
    public final String hoursAgo(String str) {
        // hoursAgo uses its own prefix rather than the one shared by minutesAgo, daysAgo,
        // monthsAgo and yearsAgo.
        return TextConcat.checkedConcat(str, "param", "\u0645\u0646 \u062d\u0648\u0627\u0644\u0649 ", str,
                " \u0633\u0627\u0639\u0627\u062a");
    }

    @Override
    public final String withinMinutes(String str) {
        return TextConcat.checkedConcat(str, "param", "\u0628\u0639\u062f ", str, " \u062f\u0642\u0627\u0626\u0642");
    }

    /**
     * The int is handed unchanged to the superclass constructor, and this class keeps no state of
     * its own.
     */
    public ArabicRelativeTimeFormatter(int i) {
        super(i);
    }
}
