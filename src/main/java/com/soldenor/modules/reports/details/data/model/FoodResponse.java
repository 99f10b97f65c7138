/*
 * Holds one food entry (an optional id, required status and category values and a description) and
 * moves it along two paths: Android Parcel writing and reading through writeToParcel and
 * FoodResponseCreator, and a kotlinx.serialization serializer whose descriptor fixes the element
 * indices id=0, status=1, category=2, description=3. The parcel read order in createFromParcel
 * must match the write order in writeToParcel exactly, because the parcel carries no field names.
 * The decoding method collects values into locals and builds a bitmask of the indices it saw. It
 * then passes that mask to the mask-taking constructor, which rejects input lacking status,
 * category or description.
 */
package com.soldenor.modules.reports.details.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import nn.g_2;

import qq.f;

import uq.b0_2;
import uq.m1_2;

import v7.e_2;

@f
public final class FoodResponse implements Parcelable {
   /**
    * Shared entry point whose serializer() hands out the single FoodResponseSerializer instance.
    */
   public static final FoodResponse.FoodResponseCompanion Companion = new FoodResponse.FoodResponseCompanion(null);
   /**
    * Nullable: hashCode counts a null id as 0, and the mask constructor stores null when bit 0 is
    * clear.
    */
   public final String id;
   public final CategoryResponse status;
   public final CategoryResponse category;
   public final String description;
   public static final Creator<FoodResponse> CREATOR = new FoodResponse.FoodResponseCreator();

   /**
    * Only status and category are passed to g_2.g with their names; id and description are stored
    * as given.
    */
   public FoodResponse(String id, CategoryResponse status, CategoryResponse category, String description) {
      g_2.g(status, "status");
      g_2.g(category, "category");
      this.id = id;
      this.status = status;
      this.category = category;
      this.description = description;
   }

   @Override
   public int describeContents() {
      // No special-contents flag bits are reported.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FoodResponse)) {
         return false;
      } else {
         FoodResponse response = (FoodResponse)other;
         // Fields are compared in declaration order, and the first mismatch returns false.
         if (!g_2.b(this.id, response.id)) {
            return false;
         } else if (!g_2.b(this.status, response.status)) {
            return false;
         } else if (!g_2.b(this.category, response.category)) {
            return false;
         } else {
            return g_2.b(this.description, response.description);
         }
      }
   }

   @Override
   public int hashCode() {
      String id = this.id;
      // Descriptor-order 31-multiplier hash in which null strings count as 0; e.g. id null, status
      // hash 1, category hash 2, description null gives ((0*31+1)*31+2)*31+0 = 1023.
      int descriptionHash = 0;
      int result;
      if (id == null) {
         result = 0;
      } else {
         result = id.hashCode();
      }

      // Status and category are dereferenced directly, so both must be non-null here.
      int statusHash = this.status.hashCode();
      result = ((result * 31 + statusHash) * 31 + this.category.hashCode()) * 31;
      String description = this.description;
      if (description != null) {
         descriptionHash = description.hashCode();
      }

      return result + descriptionHash;
   }

   @Override
   public String toString() {
      String id = this.id;
      CategoryResponse status = this.status;
      CategoryResponse category = this.category;
      String description = this.description;
      // Produces text such as "FoodResponse(id=null, status=..., category=..., description=...)",
      // with null fields printed as "null".
      StringBuilder builder = new StringBuilder("FoodResponse(id=");
      builder.append(id);
      builder.append(", status=");
      builder.append(status);
      builder.append(", category=");
      builder.append(category);
      builder.append(", description=");
      builder.append(description);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      g_2.g(out, "out");
      // The order here (string, status, category, string) is the contract createFromParcel reads
      // back.
      out.writeString(this.id);
      // Status and category write themselves inline with no presence marker, so the reader always
      // reads both.
      this.status.writeToParcel(out, flags);
      this.category.writeToParcel(out, flags);
      out.writeString(this.description);
   }

   // Used by the generated serializer; each bit of "seen" marks a decoded field.
   public FoodResponse(
      int seen,
      String id,
      CategoryResponse status,
      CategoryResponse category,
      String description
   ) {
      // 14 is bits 1, 2 and 3, so status, category and description are required and id is not;
      // e.g. seen=3 (id and status only) gives 3&14=2, which takes the error path.
      if (14 != (seen & 14)) {
         // Reports the missing required fields; never returns.
         e_2.E(seen, 14, FoodResponse.FoodResponseSerializer.descriptor);
         throw null;
      }

      // With bit 0 clear, id is set to null whatever the id argument holds.
      if ((seen & 1) == 0) {
         this.id = null;
      } else {
         this.id = id;
      }

      this.status = status;
      this.category = category;
      this.description = description;
   }

   public static final class FoodResponseCompanion {
      public FoodResponseCompanion() {
      }

      public final qq.c_2<FoodResponse> serializer() {
         return FoodResponse.FoodResponseSerializer.INSTANCE;
      }

      /**
       * Marker-parameter constructor; the argument is not used.
       */
      public FoodResponseCompanion(nn.c_2 marker) {
      }
   }

   public static final class FoodResponseCreator implements Creator<FoodResponse> {
      @Override
      public FoodResponse createFromParcel(Parcel parcel) {
         g_2.g(parcel, "parcel");
         // Reads in the writeToParcel order; swapping the two CategoryResponse reads would
         // exchange status and category.
         return new FoodResponse(parcel.readString(), CategoryResponse.CREATOR.createFromParcel(parcel), CategoryResponse.CREATOR.createFromParcel(parcel), parcel.readString());
      }

      @Override
      public FoodResponse[] newArray(int size) {
         return new FoodResponse[size];
      }
   }

   public static final class FoodResponseSerializer implements b0_2 {
      public static final PluginGeneratedSerialDescriptor descriptor;
      public static final FoodResponse.FoodResponseSerializer INSTANCE;

      @Override
      public qq.c_2<?>[] c() {
         return w7.c_2.P;
      }

      @Override
      public void b(tq.e_2 encoder, Object o) {
         FoodResponse value = (FoodResponse)o;
         g_2.g(encoder, "encoder");
         g_2.g(value, "value");
         PluginGeneratedSerialDescriptor serialDesc = descriptor;
         tq.c_2 output = encoder.e(serialDesc);
         // The optional id is only written when it differs from its default or defaults are encoded.
         if (output.U(serialDesc, 0) || value.id != null) {
            output.i(serialDesc, 0, m1_2.a, value.id);
         }

         output.g(serialDesc, 1, CategoryResponse.CategoryResponseSerializer.INSTANCE, value.status);
         output.g(serialDesc, 2, CategoryResponse.CategoryResponseSerializer.INSTANCE, value.category);
         // Unlike id, description is written on every call, even when null.
         output.i(serialDesc, 3, m1_2.a, value.description);
         output.d(serialDesc);
      }

      @Override
      public Object d(tq.d_2 decoder) {
         g_2.g(decoder, "decoder");
         PluginGeneratedSerialDescriptor serialDesc = descriptor;
         tq.b_2 input = decoder.e(serialDesc);
         Object id = null;
         Object status;
         Object category;
         Object description;
         int seen;
         if (input.y()) {
            m1_2 stringSerializer = m1_2.a;
            id = input.D(serialDesc, 0, stringSerializer, null);
            status = input.v(serialDesc, 1, CategoryResponse.CategoryResponseSerializer.INSTANCE, null);
            category = input.v(serialDesc, 2, CategoryResponse.CategoryResponseSerializer.INSTANCE, null);
            description = input.D(serialDesc, 3, stringSerializer, null);
            // 15 sets all four bits, since this branch reads every element.
            seen = 15;
         } else {
            status = null;
            description = null;
            category = null;
            seen = 0;
            boolean running = true;

            while (running) {
               // -1 ends the loop and any index above 3 throws UnknownFieldException. Each read
               // passes the current value as its last argument, so a repeated index receives the
               // earlier value.
               int index = input.q(serialDesc);
               if (index != -1) {
                  if (index != 0) {
                     if (index != 1) {
                        if (index != 2) {
                           if (index != 3) {
                              throw new UnknownFieldException(index);
                           }

                           description = input.D(serialDesc, 3, m1_2.a, description);
                           // Index 3 sets bit 8, 2 sets 4, 1 sets 2 and 0 sets 1; e.g. input
                           // holding only status and category ends with seen=6, which fails the
                           // mask 14 check.
                           seen |= 8;
                        } else {
                           category = input.v(serialDesc, 2, CategoryResponse.CategoryResponseSerializer.INSTANCE, category);
                           seen |= 4;
                        }
                     } else {
                        status = input.v(serialDesc, 1, CategoryResponse.CategoryResponseSerializer.INSTANCE, status);
                        seen |= 2;
                     }
                  } else {
                     id = input.D(serialDesc, 0, m1_2.a, id);
                     seen |= 1;
                  }
               } else {
                  running = false;
               }
            }
         }

         // Closes the structure before the object is built, so the mask check runs after all input
         // is consumed.
         input.d(serialDesc);
         return new FoodResponse(seen, (String)id, (CategoryResponse)status, (CategoryResponse)category, (String)description);
      }

      @Override
      public sq.e_2 a() {
         return descriptor;
      }

      @Override
      public qq.c_2<?>[] e() {
         qq.c_2[] serializers = new qq.c_2[4];
         m1_2 stringSerializer = m1_2.a;
         serializers[0] = rq.a_2.c(stringSerializer);
         serializers[2] = serializers[1] = CategoryResponse.CategoryResponseSerializer.INSTANCE;
         serializers[3] = rq.a_2.c(stringSerializer);
         return serializers;
      }

      static {
         FoodResponse.FoodResponseSerializer serializer = new FoodResponse.FoodResponseSerializer();
         INSTANCE = serializer;
         // The order of the addElement calls below fixes the indices 0–3 that b and d rely on.
         PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.details.data.model.FoodResponse", serializer, 4);
         // The true flag marks id optional, matching the mask 14 that leaves bit 0 out.
         serialDesc.addElement("id", true);
         serialDesc.addElement("status", false);
         serialDesc.addElement("category", false);
         // Alternative JSON keys for the category element.
         serialDesc.l(new JsonNamesAnnotation(new String[]{"food_name", "drink_name"}));
         serialDesc.addElement("description", false);
         descriptor = serialDesc;
      }
   }
}
