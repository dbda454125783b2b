/*
 * Holds a radial lens distortion polynomial: evaluate gives the scale factor, evaluateScaled the
 * distorted radius, and inverse solves back from a distorted radius numerically. Every coefficient
 * array is cloned on the way in and out, so callers never share the internal array.
 */
package com.google.vrtoolkit.cardboard;

import java.util.Arrays;

public class DistortionCoefficients {
   private static final float[] DEFAULT_COEFFICIENTS = new float[]{0.441F, 0.156F};
   private float[] coefficients;

   public DistortionCoefficients() {
      super();
      this.coefficients = DEFAULT_COEFFICIENTS.clone();
   }

   public DistortionCoefficients(DistortionCoefficients other) {
      super();
      this.setCoefficients(other.coefficients);
   }

   public static DistortionCoefficients fromCoefficients(float[] values) {
      DistortionCoefficients result = new DistortionCoefficients();
      result.setCoefficients(values);
      return result;
   }

   // 1 + k1 * r^2 + k2 * r^4 + ...
   public float evaluate(float radius) {
      // Each pass multiplies power by r², so coefficient i meets r^(2i+2); with [k1, k2] and r =
      // 0.5 the result is 1 + 0.25·k1 + 0.0625·k2, and no coefficients leave exactly 1.
      float power = 1.0F;
      float radiusSquared = radius * radius;
      float[] values = this.coefficients;
      float result = 1.0F;

      for (float coefficient : values) {
         power *= radiusSquared;
         result += coefficient * power;
      }

      return result;
   }

   public float[] getCoefficients() {
      return this.coefficients.clone();
   }

   public float evaluateScaled(float radius) {
      return this.evaluate(radius) * radius;
   }

   public void setCoefficients(float[] values) {
      // Null becomes an empty array, making evaluate always 1 and evaluateScaled the identity.
      if (values == null) {
         values = new float[0];
      } else {
         values = values.clone();
      }

      this.coefficients = values;
   }

   // Solves evaluateScaled(x) == radius for x with the secant method
   public float inverse(float radius) {
      // Starting guesses sit a factor of 0.9 either side of radius; a radius of 0 makes both
      // guesses 0, so the loop is skipped and 0 returned, otherwise iteration stops once two
      // successive estimates differ by at most 1e-4.
      float previous = radius / 0.9F;
      float previousError = radius - this.evaluateScaled(previous);
      float current = radius * 0.9F;

      while (Math.abs(current - previous) > 1.0E-4) {
         float error = radius - this.evaluateScaled(current);
         float next = current - (current - previous) / (error - previousError) * error;
         previous = current;
         current = next;
         previousError = error;
      }

      return current;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if (other != null) {
         if (other == this) {
            result = true;
         } else if (other instanceof DistortionCoefficients) {
            DistortionCoefficients that = (DistortionCoefficients)other;
            result = Arrays.equals(this.coefficients, that.coefficients);
         }
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder().append("{\n").append("  coefficients: [");

      for (int index = 0; index < this.coefficients.length; index++) {
         builder.append(Float.toString(this.coefficients[index]));
         if (index < this.coefficients.length - 1) {
            builder.append(", ");
         }
      }

      builder.append("],\n}");
      return builder.toString();
   }
}
