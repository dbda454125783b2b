/*
 * Passes the tracking setting to the distortion corrector and raises needsUpdate so eye setup is
 * recomputed next frame.
 */
package com.google.vrtoolkit.cardboard;

class SetTrackingTask implements Runnable {
   final CardboardRenderer renderer;
   final boolean enabled;

   SetTrackingTask(CardboardRenderer renderer, boolean enabled) {
      super();
      this.renderer = renderer;
      this.enabled = enabled;
   }

   @Override
   public void run() {
      this.renderer.distortion.setTrackingEnabled(this.enabled);
      this.renderer.needsUpdate = true;
   }
}
