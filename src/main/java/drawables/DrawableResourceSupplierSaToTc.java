/*
 * Turns a fixed integer index into a drawable resource entry, and builds that entry only when
 * invoke is called. The constructor stores the index. invoke then switches on it and pairs an
 * identifier of the form "drawable:<name>" with a value that sc.a_2.I builds from a tc.m_2. That
 * tc.m_2 holds Kotlin's empty set and the matching PNG path under composeResources. Indices 0
 * through 28 pick explicit entries, and every other int falls through to the default entry.
 */
package drawables;

import kotlin.collections.EmptySet;

public final class DrawableResourceSupplierSaToTc implements ib.a_2 {
   /**
    * Set once at construction and final, so a given instance resolves to the same resource on
    * every call. Explicit choices run from 0 to 28.
    */
   public final int index;

   /**
    * No range check happens here. An out-of-range index is accepted and only takes effect in
    * invoke, where it lands on the default entry.
    */
   public DrawableResourceSupplierSaToTc(int index) {
      this.index = index;
   }

   /**
    * Builds a new tc.b_2 on every call rather than caching one, so repeated calls on one instance
    * return distinct objects. For example, index 4 gives the identifier "drawable:ml" with the
    * path ending in drawable/ml.png.
    */
   @Override
   public final Object invoke() {
      // The cases are not in alphabetical order of name, so a caller's index must match this table
      // exactly. Inserting, removing or reordering a case changes which resource every later index
      // resolves to.
      switch(index) {
         case 0:
            // In every case the name after "drawable:" equals the PNG file name at the end of the
            // path. Keep the two in step when editing an entry.
            return new tc.b_2("drawable:sa", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sa.png")));
         case 1:
            return new tc.b_2("drawable:sb", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sb.png")));
         case 2:
            return new tc.b_2("drawable:sc", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sc.png")));
         case 3:
            return new tc.b_2("drawable:sd", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sd.png")));
         case 4:
            // "ml" sits between "sd" and "se", which shows that position in this table, not the
            // name, decides the index.
            return new tc.b_2("drawable:ml", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ml.png")));
         case 5:
            return new tc.b_2("drawable:se", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/se.png")));
         case 6:
            return new tc.b_2("drawable:sg", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sg.png")));
         case 7:
            return new tc.b_2("drawable:sh", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sh.png")));
         case 8:
            return new tc.b_2("drawable:si", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/si.png")));
         case 9:
            return new tc.b_2("drawable:mu", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mu.png")));
         case 10:
            return new tc.b_2("drawable:sj", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sj.png")));
         case 11:
            return new tc.b_2("drawable:sk", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sk.png")));
         case 12:
            return new tc.b_2("drawable:sl", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sl.png")));
         case 13:
            return new tc.b_2("drawable:sm", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sm.png")));
         case 14:
            return new tc.b_2("drawable:sn", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sn.png")));
         case 15:
            return new tc.b_2("drawable:so", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/so.png")));
         case 16:
            return new tc.b_2("drawable:mm", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mm.png")));
         case 17:
            return new tc.b_2("drawable:sr", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sr.png")));
         case 18:
            return new tc.b_2("drawable:ss", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ss.png")));
         case 19:
            return new tc.b_2("drawable:st", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/st.png")));
         case 20:
            return new tc.b_2("drawable:mv", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mv.png")));
         case 21:
            // Names are not limited to two letters, as star_background here and star_foreground at
            // index 22 show. Their paths follow the same pattern.
            return new tc.b_2("drawable:star_background", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/star_background.png")));
         case 22:
            return new tc.b_2("drawable:star_foreground", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/star_foreground.png")));
         case 23:
            return new tc.b_2("drawable:sv", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sv.png")));
         case 24:
            return new tc.b_2("drawable:sx", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sx.png")));
         case 25:
            return new tc.b_2("drawable:sy", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sy.png")));
         case 26:
            return new tc.b_2("drawable:sz", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/sz.png")));
         case 27:
            return new tc.b_2("drawable:ta", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ta.png")));
         case 28:
            return new tc.b_2("drawable:mn", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mn.png")));
         // Catches index 29 and also negatives and anything above 29. For example, index -1 and
         // index 100 both yield "drawable:tc" instead of throwing.
         default:
            return new tc.b_2("drawable:tc", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tc.png")));
      }
   }
}
