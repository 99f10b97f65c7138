/*
 * Implements the n_2 annotation interface as a plain object holding a names array. FoodResponse
 * and KidStatusResponse attach instances to descriptor elements to list alternative keys, and
 * equality and hashing go by array contents, not identity.
 */
package com.soldenor.modules.reports.details.data.model;

import java.util.Arrays;

import vq.n_2;

// Runtime instance of the JSON alternative-names annotation attached to serial descriptors.
public final class JsonNamesAnnotation implements n_2 {
   public final String[] names;

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof n_2)) {
         return false;
      } else {
         return Arrays.equals(this.names, ((JsonNamesAnnotation)other).names);
      }
   }

   public JsonNamesAnnotation(String[] names) {
      this.names = names;
   }

   @Override
   public final Class annotationType() {
      return n_2.class;
   }

   @Override
   public final int hashCode() {
      // XORs the array content hash with a fixed constant, so equal name arrays always give equal
      // hashes.
      return Arrays.hashCode(this.names) ^ 0x17afccb8;
   }

   @Override
   public final String toString() {
      return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(this.names) + ")";
   }
}
