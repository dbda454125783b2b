/*
 * Switches distortion on or off and raises needsUpdate so the next frame recomputes eye setup,
 * including the corrector's fields of view.
 */
package com.google.vrtoolkit.cardboard;

class SetDistortionEnabledTask implements Runnable {
   final CardboardRenderer renderer;
   final boolean enabled;

   SetDistortionEnabledTask(CardboardRenderer renderer, boolean enabled) {
      super();
      this.renderer = renderer;
      this.enabled = enabled;
   }

   @Override
   public void run() {
      this.renderer.distortionEnabled = this.enabled;
      this.renderer.needsUpdate = true;
   }
}
