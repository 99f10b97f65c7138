/*
 * Builds the app's theme and wraps the given content in it. A color scheme is computed once at
 * class load from ThemeColors values and alpha variants of them. Each call to Content builds a
 * one-font family from a resource font, derives fifteen text styles from it and from the
 * AppFontFamilies lambdas, and groups them into a TypeScale. It then passes the scheme,
 * ShapeDefaults.defaultShape, the typography and the content to I_2.a. At the end it stores a
 * RestartLambda on the recompose scope, when there is one, so the same content and flags can be
 * replayed.
 */
package theme;

import androidx.compose.material3.I_2;
import androidx.compose.material3.l_2;

import app.countrypicker.RestartLambda;
import app.resources.drawables.FontResources;
import org.jetbrains.compose.resources.FontResource;

import font.FontEntry;
import font.FontFamilySpec;
import font.FontListFamily;
import font.FontWeightSpec;
import font.ResourceFont;

import fontfamily.FontFamilies;

import graphics.ColorOps;

import helpers.ThemeHelpers;

import lambdas.ComposerLambda;

import material.ColorSet;
import material.ShapeSet;
import material.TypeScale;

import runtime.Composer;
import runtime.RecomposeScope;

import text.TypeStyle;

import tokens.ColorTokens;

import typefaces.AppFontFamilies;

/**
 * App theme: color scheme, typography and shapes.
 */
public abstract class AppTheme {
    /**
     * Assigned once in the static block and passed unchanged to every Content call.
     */
    public static final ColorSet colorScheme;

    static {
        long blue = ThemeColors.Blue;
        long lightBlue = ThemeColors.LightBlue;
        long yellow = ThemeColors.Yellow;
        long mist = ThemeColors.Mist;
        long contrast = ColorOps.contrast;
        long ink = ThemeColors.Ink;
        // Arguments are positional: twenty values mixing base colors with alpha variants, namely
        // yellow at 0.12 twice, Snow at 0.7, and ink at 0.7 and 0.5. Reordering them changes which
        // slot gets which color.
        colorScheme = l_2.e(blue, contrast, lightBlue, ink, yellow, ink, ColorOps.withAlpha(yellow, 0.12F), yellow, yellow, ink,
                ColorOps.withAlpha(yellow, 0.12F), yellow, mist, ink, contrast, ink, ColorOps.withAlpha(ThemeColors.Snow, 0.7F),
                ColorOps.withAlpha(ink, 0.7F), ColorOps.withAlpha(ink, 0.5F), -67633136);

        // A second scheme built from the token colors; it is created but not kept.
        long charcoal = ThemeColors.Charcoal;
        // yellowTint1 and yellowTint2 hold the same value, and each fills its own slot in the
        // ColorSet below.
        long yellowTint1 = ColorOps.withAlpha(yellow, 0.12F);
        long yellowTint2 = ColorOps.withAlpha(yellow, 0.12F);
        long charcoal70 = ColorOps.withAlpha(charcoal, 0.7F);
        long contrast70 = ColorOps.withAlpha(contrast, 0.7F);
        long contrast50 = ColorOps.withAlpha(contrast, 0.5F);
        // Unlike colorScheme, this set takes its error, outline, scrim and surface-container slots
        // from ColorTokens.
        new ColorSet(blue, contrast, lightBlue, contrast, ColorTokens.inversePrimary, yellow, ink, yellowTint1, yellow,
                yellow, ink, yellowTint2, yellow, ink, contrast, charcoal, contrast, charcoal70, contrast70, blue,
                ColorTokens.inverseSurface, ColorTokens.inverseOnSurface, ColorTokens.error, ColorTokens.onError,
                ColorTokens.errorContainer, ColorTokens.onErrorContainer, contrast50, ColorTokens.outlineVariant,
                ColorTokens.scrim, ColorTokens.surfaceBright, ColorTokens.surfaceContainer, ColorTokens.surfaceContainerHigh,
                ColorTokens.surfaceContainerHighest, ColorTokens.surfaceContainerLow, ColorTokens.surfaceContainerLowest,
                ColorTokens.surfaceDim);
    }

    /**
     * content is forwarded to I_2.a and is also captured for restart. changed is the caller's flag
     * word, and it is what gets stored for replay.
     */
    public static final void Content(androidx.compose.runtime.internal.a_2 content, Composer composer, int changed) {
        androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
        composerImpl.Z(1908845039);
        // OR-ing 6 forces bits 1 and 2 on. With changed = 0, dirty is 6, dirty & 1 is 0 and dirty
        // & 0x13 is 2, which differs from 18, so the second value passed is true. With changed =
        // 0x10, dirty & 0x13 is 0x12 = 18, and that value is false.
        int dirty = changed | 6;
        // When this call returns false, nothing below is built and only the else branch runs.
        if (composerImpl.O(dirty & 1, (dirty & 0x13) != 18)) {
            composerImpl.X(1081781850);
            // The family built from this one-entry array is used only by displayLarge. Every other
            // style gets its family from AppFontFamilies.
            FontEntry[] fonts = new FontEntry[1];
            composerImpl.X(1605869163);
            // The two X calls before this and the two p(false) calls after it nest, with the inner
            // pair around the font lookup. Keep that nesting when moving code.
            ResourceFont font = ThemeHelpers.fontOf((FontResource) FontResources.appFont.getValue(), FontWeightSpec.DEFAULT,
                    composerImpl);
            composerImpl.p(false);
            fonts[0] = font;
            FontListFamily fontFamily = FontFamilies.of(fonts);
            composerImpl.p(false);

            long ink = ThemeColors.Ink;
            long slate = ThemeColors.Slate;
            long grey = ThemeColors.Grey;
            long blue = ThemeColors.Blue;

            // Each style takes a color, a size from ThemeHelpers.sp, a weight and a family,
            // followed by the same fixed trailing arguments as every other style.
            TypeStyle displayLarge = new TypeStyle(ink, ThemeHelpers.sp(24), FontWeightSpec.DISPLAY, fontFamily, 0L, 0, 0L,
                    16777176);

            ComposerLambda titleFamily = AppFontFamilies.title;
            // Each invoke with composerImpl and 6 returns a FontFamilySpec. It is called again for
            // every style rather than cached, so each style uses the result of its own call.
            FontFamilySpec family = (FontFamilySpec) titleFamily.invoke(composerImpl, 6);
            TypeStyle displayMedium = new TypeStyle(ink, ThemeHelpers.sp(20), FontWeightSpec.TITLE, family, 0L, 0, 0L, 16777176);
            family = (FontFamilySpec) titleFamily.invoke(composerImpl, 6);
            TypeStyle displaySmall = new TypeStyle(ink, ThemeHelpers.sp(18), FontWeightSpec.TITLE, family, 0L, 0, 0L, 16777176);
            family = (FontFamilySpec) titleFamily.invoke(composerImpl, 6);
            TypeStyle headlineLarge = new TypeStyle(ink, ThemeHelpers.sp(16), FontWeightSpec.TITLE, family, 0L, 0, 0L, 16777176);

            ComposerLambda accentFamily = AppFontFamilies.accent;
            family = (FontFamilySpec) accentFamily.invoke(composerImpl, 6);
            // Headline medium and small switch to slate and the accent family, at 16 and 14 sp.
            TypeStyle headlineMedium = new TypeStyle(slate, ThemeHelpers.sp(16), FontWeightSpec.ACCENT, family, 0L, 0, 0L,
                    16777176);
            family = (FontFamilySpec) accentFamily.invoke(composerImpl, 6);
            TypeStyle headlineSmall = new TypeStyle(slate, ThemeHelpers.sp(14), FontWeightSpec.ACCENT, family, 0L, 0, 0L,
                    16777176);

            ComposerLambda bodyFamily = AppFontFamilies.body;
            family = (FontFamilySpec) bodyFamily.invoke(composerImpl, 6);
            TypeStyle bodyLarge = new TypeStyle(slate, ThemeHelpers.sp(16), FontWeightSpec.BODY, family, 0L, 0, 0L, 16777176);
            family = (FontFamilySpec) bodyFamily.invoke(composerImpl, 6);
            TypeStyle bodyMedium = new TypeStyle(slate, ThemeHelpers.sp(14), FontWeightSpec.BODY, family, 0L, 0, 0L, 16777176);
            family = (FontFamilySpec) bodyFamily.invoke(composerImpl, 6);
            // Body styles use slate at 16 and 14 sp, and grey at 12 sp.
            TypeStyle bodySmall = new TypeStyle(grey, ThemeHelpers.sp(12), FontWeightSpec.BODY, family, 0L, 0, 0L, 16777176);

            family = (FontFamilySpec) accentFamily.invoke(composerImpl, 6);
            // labelLarge is built before the title styles, yet it fills a label slot of the
            // TypeScale.
            TypeStyle labelLarge = new TypeStyle(blue, ThemeHelpers.sp(14), FontWeightSpec.ACCENT, family, 0L, 0, 0L, 16777176);

            family = (FontFamilySpec) titleFamily.invoke(composerImpl, 6);
            TypeStyle titleLarge = new TypeStyle(ink, ThemeHelpers.sp(22), FontWeightSpec.TITLE, family, 0L, 0, 0L, 16777176);
            family = (FontFamilySpec) accentFamily.invoke(composerImpl, 6);
            TypeStyle titleMedium = new TypeStyle(ink, ThemeHelpers.sp(16), FontWeightSpec.ACCENT, family, 0L, 0, 0L, 16777176);
            family = (FontFamilySpec) accentFamily.invoke(composerImpl, 6);
            TypeStyle titleSmall = new TypeStyle(ink, ThemeHelpers.sp(14), FontWeightSpec.ACCENT, family, 0L, 0, 0L, 16777176);

            family = (FontFamilySpec) accentFamily.invoke(composerImpl, 6);
            TypeStyle labelMedium = new TypeStyle(blue, ThemeHelpers.sp(12), FontWeightSpec.ACCENT, family, 0L, 0, 0L, 16777176);
            family = (FontFamilySpec) accentFamily.invoke(composerImpl, 6);
            TypeStyle labelSmall = new TypeStyle(blue, ThemeHelpers.sp(11), FontWeightSpec.ACCENT, family, 0L, 0, 0L, 16777176);

            // TypeScale takes styles by position in the order display, headline, title, body,
            // label, each from large to small. That differs from the order they are built in
            // above, so a new style must go into its slot by position.
            TypeScale typography = new TypeScale(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium,
                    headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge,
                    labelMedium, labelSmall);
            ShapeSet shapes = ShapeDefaults.defaultShape;
            I_2.a(colorScheme, shapes, typography, content, composerImpl, 3120);
        } else {
            // Reached only when the check above returned false; no fonts or styles are created on
            // this path.
            composerImpl.R();
        }
        // Fetched on both branches. When t() returns null, no restart lambda is stored.
        RecomposeScope scope = composerImpl.t();
        if (scope != null) {
            // The lambda captures content and the original changed, not dirty, so a replay starts
            // from the caller's flags.
            scope.restartBlock = new RestartLambda(content, changed);
        }
    }
}
