/*
 * Resolves a stored integer index to a drawable resource entry each time invoke is called. invoke
 * switches on the index and returns a new tc.b_2. That object pairs a "drawable:<name>" identifier
 * with the result of sc.a_2.I over a tc.m_2 built from Kotlin's empty set and the PNG path for
 * that name. Cases 0 to 28 are explicit, and any other value, negative or large, returns the
 * default entry.
 */
package drawables;

import kotlin.collections.EmptySet;

public final class DrawableResourceSupplierTdToVe implements ib.a_2 {
   /**
    * Fixed at construction. Only 0 to 28 name explicit entries; anything else behaves like the
    * default case.
    */
   public final int index;

   /**
    * Stores the index without validation. Mistakes show up only as the default resource being
    * returned later.
    */
   public DrawableResourceSupplierTdToVe(int index) {
      this.index = index;
   }

   /**
    * Allocates a fresh result per call with no caching. For example, index 13 produces the
    * identifier "drawable:tr" and a path ending in drawable/tr.png.
    */
   @Override
   public final Object invoke() {
      // The index is a position in this hand-ordered table, not a sorted lookup. Shifting any case
      // moves every index that follows it to a different resource.
      switch(index) {
         case 0:
            // As in each case, the identifier suffix and the PNG file name match. Change both
            // together or the identifier and the loaded file will disagree.
            return new tc.b_2("drawable:td", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/td.png")));
         case 1:
            // "mw" appears between "td" and "tf", one of several names whose place here does not
            // follow alphabetical order.
            return new tc.b_2("drawable:mw", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mw.png")));
         case 2:
            return new tc.b_2("drawable:tf", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tf.png")));
         case 3:
            return new tc.b_2("drawable:tg", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tg.png")));
         case 4:
            return new tc.b_2("drawable:th", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/th.png")));
         case 5:
            return new tc.b_2("drawable:tj", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tj.png")));
         case 6:
            return new tc.b_2("drawable:tk", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tk.png")));
         case 7:
            return new tc.b_2("drawable:tl", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tl.png")));
         case 8:
            return new tc.b_2("drawable:tm", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tm.png")));
         case 9:
            return new tc.b_2("drawable:tn", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tn.png")));
         case 10:
            // "mo" sits at index 10 between "tn" and "to". Callers relying on index 10 get this
            // entry, whatever its name suggests.
            return new tc.b_2("drawable:mo", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mo.png")));
         case 11:
            return new tc.b_2("drawable:to", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/to.png")));
         case 12:
            return new tc.b_2("drawable:mx", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mx.png")));
         case 13:
            return new tc.b_2("drawable:tr", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tr.png")));
         case 14:
            return new tc.b_2("drawable:tt", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tt.png")));
         case 15:
            return new tc.b_2("drawable:tv", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tv.png")));
         case 16:
            return new tc.b_2("drawable:tw", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tw.png")));
         case 17:
            return new tc.b_2("drawable:tz", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/tz.png")));
         case 18:
            return new tc.b_2("drawable:ua", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ua.png")));
         case 19:
            return new tc.b_2("drawable:ug", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ug.png")));
         case 20:
            return new tc.b_2("drawable:um", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/um.png")));
         case 21:
            return new tc.b_2("drawable:un", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/un.png")));
         case 22:
            // "mp" and then "my" at index 23 break the alphabetical run before "us" resumes it at
            // index 24.
            return new tc.b_2("drawable:mp", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/mp.png")));
         case 23:
            return new tc.b_2("drawable:my", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/my.png")));
         case 24:
            return new tc.b_2("drawable:us", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/us.png")));
         case 25:
            return new tc.b_2("drawable:uy", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/uy.png")));
         case 26:
            return new tc.b_2("drawable:uz", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/uz.png")));
         case 27:
            return new tc.b_2("drawable:va", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/va.png")));
         case 28:
            return new tc.b_2("drawable:vc", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/vc.png")));
         // Reached by index 29 and by every value outside 0 to 28, so a bad index silently returns
         // "drawable:ve" rather than raising an error.
         default:
            return new tc.b_2("drawable:ve", sc.a_2.I(new tc.m_2(EmptySet.INSTANCE, "composeResources/newinstakidz.shared.generated.resources/drawable/ve.png")));
      }
   }
}
