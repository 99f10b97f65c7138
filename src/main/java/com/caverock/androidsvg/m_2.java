/*
 * Walks a cursor b over the trimmed text a, never past the bound c, reading numbers with optional
 * units, 0/1 flags, quoted strings, literal matches and whitespace-delimited tokens. Each reader
 * starts at b and moves it only over what it accepts; the readers that don't skip separators first
 * leave b unmoved when they fail, so a caller can try alternatives in turn. Numbers go through the
 * shared scanner d, and its position is copied into b only after a parse that isn't NaN. b() and
 * c() take the prior result, so a chain of reads stops once one yields null or NaN.
 */
package com.caverock.androidsvg;

import java.util.Locale;

import numbers.NumberScanner;

// Scans values out of an SVG attribute string.
public class m_2 {
    public int b = 0;
    public int c;
    public final NumberScanner d;
    public final String a;

    // Space, line feed, carriage return or tab.
    public static boolean g(int ch) {
        return ch == 32 || ch == 10 || ch == 13 || ch == 9;
    }

    public m_2(String str) {
        this.c = 0;
        NumberScanner numberScanner = new NumberScanner();
        this.d = numberScanner;
        this.a = str.trim();
        this.c = this.a.length();
    }

    // Advances one character and returns it, or -1 at the end.
    public final int a() {
        int current = this.b;
        if (current == this.c) {
            return -1;
        }
        // The cursor moves before the read, so the character returned is the one after the old
        // position: for "ab" at b=0 this gives 'b' with b=1, and at b=1 it gives -1 with b=2.
        int next = current + 1;
        this.b = next;
        if (next < this.c) {
            return this.a.charAt(next);
        }
        return -1;
    }

    // Reads a '0' or '1' flag.
    public final Boolean b(Object previous) {
        char charAt;
        if (previous != null) {
            p();
            int current = this.b;
            // Separators are skipped before this test, so a null result can still have moved b.
            if (current != this.c && ((charAt = this.a.charAt(current)) == '0' || charAt == '1')) {
                this.b++;
                return Boolean.valueOf(charAt == '1');
            }
        }
        return null;
    }

    public final float c(float previous) {
        if (Float.isNaN(previous)) {
            return Float.NaN;
        }
        p();
        return i();
    }

    public final boolean d(char expected) {
        int current = this.b;
        boolean matched = current < this.c && this.a.charAt(current) == expected;
        if (matched) {
            this.b++;
        }
        return matched;
    }

    public final boolean e(String expected) {
        int expectedLength = expected.length();
        int current = this.b;
        // The length test keeps substring in range: with c=5, b=3 and a three-character literal, 3
        // <= 2 fails and nothing is consumed.
        boolean matched = current <= this.c - expectedLength && this.a.substring(current, current + expectedLength).equals(expected);
        if (matched) {
            this.b += expectedLength;
        }
        return matched;
    }

    public final boolean f() {
        return this.b == this.c;
    }

    public final Integer h() {
        int current = this.b;
        if (current == this.c) {
            return null;
        }
        // Unlike a(), this returns the character at b and then steps past it.
        this.b = current + 1;
        return Integer.valueOf(this.a.charAt(current));
    }

    public final float i() {
        NumberScanner numberScanner = this.d;
        String text = this.a;
        float value = numberScanner.parse(text, this.b, this.c);
        if (!Float.isNaN(value)) {
            this.b = numberScanner.position;
        }
        return value;
    }

    // Reads a number with an optional unit, defaulting to px.
    public final h_2 j() {
        float value = i();
        if (Float.isNaN(value)) {
            return null;
        }
        // If no unit follows, the number stays consumed and px is used.
        SVG$Unit unit = n();
        if (unit == null) {
            return new h_2(value, SVG$Unit.px);
        }
        return new h_2(value, unit);
    }

    // Reads a single- or double-quoted string.
    public final String k() {
        if (f()) {
            return null;
        }
        int start = this.b;
        char quote = this.a.charAt(start);
        if (quote != '\'' && quote != '\"') {
            return null;
        }
        int next = a();
        // a() steps before reading, so the opening quote is never compared; for 'abc' the loop
        // stops at the closing quote with b=4, b then becomes 5 and substring(1, 4) gives abc.
        while (next != -1 && next != quote) {
            next = a();
        }
        if (next == -1) {
            // With no closing quote, b goes back to the opening quote so nothing appears consumed.
            this.b = start;
            return null;
        }
        int end = this.b;
        this.b = end + 1;
        return this.a.substring(start + 1, end);
    }

    public final String l() {
        return m(' ', false);
    }

    // Reads up to the terminator, stopping at whitespace unless allowed.
    public final String m(char terminator, boolean allowWhitespace) {
        if (f()) {
            return null;
        }
        int start = this.b;
        char charAt = this.a.charAt(start);
        if ((!allowWhitespace && g(charAt)) || charAt == terminator) {
            return null;
        }
        int next = a();
        // The terminator is left at b; through l() on foo bar the loop stops at the space with b=3
        // and foo is returned.
        while (next != -1 && next != terminator && (allowWhitespace || !g(next))) {
            next = a();
        }
        return this.a.substring(start, this.b);
    }

    // Reads '%' or a two-letter unit.
    public final SVG$Unit n() {
        if (f()) {
            return null;
        }
        if (this.a.charAt(this.b) == '%') {
            this.b++;
            return SVG$Unit.percent;
        }
        int start = this.b;
        if (start > this.c - 2) {
            return null;
        }
        try {
            // Lowercasing with Locale.US keeps the match independent of the device locale; valueOf
            // throws for names that aren't constants, and the catch leaves b unmoved.
            SVG$Unit unit = SVG$Unit.valueOf(this.a.substring(start, start + 2).toLowerCase(Locale.US));
            this.b += 2;
            return unit;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    public final float o() {
        p();
        NumberScanner numberScanner = this.d;
        String text = this.a;
        float value = numberScanner.parse(text, this.b, this.c);
        if (!Float.isNaN(value)) {
            this.b = numberScanner.position;
        }
        return value;
    }

    // Skips whitespace and at most one comma.
    public final boolean p() {
        // Returns true only when a comma was consumed, but whitespace is skipped either way; for "
        // , 5" b ends on the 5 and true is returned.
        q();
        int current = this.b;
        if (current == this.c) {
            return false;
        }
        if (this.a.charAt(current) != ',') {
            return false;
        }
        this.b++;
        q();
        return true;
    }

    public final void q() {
        while (this.b < this.c && g(this.a.charAt(this.b))) {
            this.b++;
        }
    }
}
