/*
 * Holds a list of CategoryResponse entries and a required CategoryResponse name, carried through
 * Android Parcel and a kotlinx.serialization serializer. $childSerializers is built once in the
 * static block, and the encoder, decoder and e() all reuse its list serializer for element 0.
 * writeToParcel writes the list size, each entry and then name, and createFromParcel reads them
 * back in that order. The decoder's seen mask must include both bits, or the mask constructor
 * rejects the input.
 */
package com.soldenor.modules.reports.details.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import nn.g_2;

import qq.f;

import uq.b0_2;
import uq.d_2;

import v7.e_2;

@f
public final class KidStatusResponse implements Parcelable {
   public static final KidStatusResponse.KidStatusResponseCompanion Companion = new KidStatusResponse.KidStatusResponseCompanion(null);
   public final List<CategoryResponse> status;
   public final CategoryResponse name;
   public static final Creator<KidStatusResponse> CREATOR = new KidStatusResponse.KidStatusResponseCreator();
   /**
    * Indexed by element: slot 0 serves the status list, and slot 1 stays null because name uses
    * CategoryResponse's serializer directly.
    */
   public static final qq.c_2<Object>[] $childSerializers;

   static {
      qq.c_2[] serializers = new qq.c_2[2];
      // Built from CategoryResponse's serializer, so each list entry is encoded and decoded with
      // it.
      serializers[0] = new d_2(CategoryResponse.CategoryResponseSerializer.INSTANCE, 0);
      $childSerializers = serializers;
   }

   /**
    * Only name goes through g_2.g. Status is stored as given, yet hashCode and writeToParcel
    * dereference it.
    */
   public KidStatusResponse(List<CategoryResponse> status, CategoryResponse name) {
      g_2.g(name, "name");
      this.status = status;
      this.name = name;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KidStatusResponse)) {
         return false;
      } else {
         KidStatusResponse response = (KidStatusResponse)other;
         if (!g_2.b(this.status, response.status)) {
            return false;
         } else {
            return g_2.b(this.name, response.name);
         }
      }
   }

   @Override
   public int hashCode() {
      // E.g. a status hash of 1 and a name hash of 2 give 1*31+2 = 33.
      return this.status.hashCode() * 31 + this.name.hashCode();
   }

   @Override
   public String toString() {
      List status = this.status;
      CategoryResponse name = this.name;
      StringBuilder builder = new StringBuilder("KidStatusResponse(status=");
      builder.append(status);
      builder.append(", name=");
      builder.append(name);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      g_2.g(out, "out");
      List<CategoryResponse> list = this.status;
      // The count comes first so the reader knows how many entries follow; an empty list writes 0
      // and no entries.
      out.writeInt(list.size());

      for (CategoryResponse response : list) {
         response.writeToParcel(out, flags);
      }

      // Name is written after the list, so the reader must consume every list entry before reading
      // it.
      this.name.writeToParcel(out, flags);
   }

   // Used by the generated serializer; each bit of "seen" marks a decoded field.
   public KidStatusResponse(
      int seen,
      List status,
      CategoryResponse name
   ) {
      // 3 is bits 0 and 1, so both fields are required; e.g. seen=2 (name only) gives 2&3=2 and
      // takes the error path.
      if (3 != (seen & 3)) {
         // Reports the missing required fields; never returns.
         e_2.E(seen, 3, KidStatusResponse.KidStatusResponseSerializer.descriptor);
         throw null;
      }

      this.status = status;
      this.name = name;
   }

   public static final class KidStatusResponseCreator implements Creator<KidStatusResponse> {
      @Override
      public KidStatusResponse createFromParcel(Parcel parcel) {
         g_2.g(parcel, "parcel");
         // The count sizes the ArrayList and bounds the loop, and must be the value writeToParcel
         // wrote.
         int size = parcel.readInt();
         ArrayList<CategoryResponse> list = new ArrayList<>(size);

         for (int i = 0; i != size; ++i) {
            list.add(CategoryResponse.CREATOR.createFromParcel(parcel));
         }

         // Read last, after all list entries, matching the write order.
         CategoryResponse name = CategoryResponse.CREATOR.createFromParcel(parcel);
         return new KidStatusResponse(list, name);
      }

      @Override
      public KidStatusResponse[] newArray(int size) {
         return new KidStatusResponse[size];
      }
   }

   public static final class KidStatusResponseSerializer implements b0_2 {
      public static final PluginGeneratedSerialDescriptor descriptor;
      public static final KidStatusResponse.KidStatusResponseSerializer INSTANCE;

      @Override
      public qq.c_2<?>[] c() {
         return w7.c_2.P;
      }

      @Override
      public void b(tq.e_2 encoder, Object o) {
         KidStatusResponse value = (KidStatusResponse)o;
         g_2.g(encoder, "encoder");
         g_2.g(value, "value");
         PluginGeneratedSerialDescriptor serialDesc = descriptor;
         tq.c_2 output = encoder.e(serialDesc);
         // Status goes through slot 0 of $childSerializers; name uses CategoryResponse's
         // serializer directly.
         output.g(serialDesc, 0, KidStatusResponse.$childSerializers[0], value.status);
         output.g(serialDesc, 1, CategoryResponse.CategoryResponseSerializer.INSTANCE, value.name);
         output.d(serialDesc);
      }

      @Override
      public Object d(tq.d_2 decoder) {
         g_2.g(decoder, "decoder");
         PluginGeneratedSerialDescriptor serialDesc = descriptor;
         tq.b_2 input = decoder.e(serialDesc);
         qq.c_2<Object>[] serializers = KidStatusResponse.$childSerializers;
         Object status = null;
         Object name;
         int seen;
         if (input.y()) {
            status = input.v(serialDesc, 0, serializers[0], null);
            name = input.v(serialDesc, 1, CategoryResponse.CategoryResponseSerializer.INSTANCE, null);
            seen = 3;
         } else {
            name = null;
            seen = 0;
            boolean running = true;

            while (running) {
               int index = input.q(serialDesc);
               if (index != -1) {
                  if (index != 0) {
                     if (index != 1) {
                        throw new UnknownFieldException(index);
                     }

                     name = input.v(serialDesc, 1, CategoryResponse.CategoryResponseSerializer.INSTANCE, name);
                     seen |= 2;
                  } else {
                     status = input.v(serialDesc, 0, serializers[0], status);
                     seen |= 1;
                  }
               } else {
                  running = false;
               }
            }
         }

         // Closes the structure before construction, so the mask check sees the complete input.
         input.d(serialDesc);
         return new KidStatusResponse(seen, (List)status, (CategoryResponse)name);
      }

      @Override
      public qq.c_2<?>[] e() {
         // Returns serializers in element index order, matching the descriptor.
         return new qq.c_2[]{KidStatusResponse.$childSerializers[0], CategoryResponse.CategoryResponseSerializer.INSTANCE};
      }

      @Override
      public sq.e_2 a() {
         return descriptor;
      }

      static {
         KidStatusResponse.KidStatusResponseSerializer serializer = new KidStatusResponse.KidStatusResponseSerializer();
         INSTANCE = serializer;
         // Two elements, both added with false; their order fixes indices 0 and 1 used by b and d.
         PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.details.data.model.KidStatusResponse", serializer, 2);
         serialDesc.addElement("status", false);
         serialDesc.addElement("name", false);
         // Alternative JSON keys for the name element.
         serialDesc.l(new JsonNamesAnnotation(new String[]{"mood_name", "attitude_name", "activity_name"}));
         descriptor = serialDesc;
      }
   }

   public static final class KidStatusResponseCompanion {
      /**
       * Returns the single serializer instance created in the static block.
       */
      public final qq.c_2<KidStatusResponse> serializer() {
         return KidStatusResponse.KidStatusResponseSerializer.INSTANCE;
      }

      public KidStatusResponseCompanion() {
      }

      /**
       * Marker-parameter constructor; the argument is not used.
       */
      public KidStatusResponseCompanion(nn.c_2 marker) {
      }
   }
}
