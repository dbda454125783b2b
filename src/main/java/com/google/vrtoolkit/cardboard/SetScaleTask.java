/*
 * Forwards a new scale to the distortion corrector; unlike most tasks it leaves needsUpdate
 * untouched.
 */
package com.google.vrtoolkit.cardboard;

class SetScaleTask implements Runnable {
   final CardboardRenderer renderer;
   final float scale;

   SetScaleTask(CardboardRenderer renderer, float scale) {
      super();
      this.renderer = renderer;
      this.scale = scale;
   }

   @Override
   public void run() {
      this.renderer.distortion.setScale(this.scale);
   }
}
