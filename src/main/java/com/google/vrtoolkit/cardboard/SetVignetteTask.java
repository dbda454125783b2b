/*
 * Passes the vignette setting to the distortion corrector; needsUpdate stays as it is.
 */
package com.google.vrtoolkit.cardboard;

class SetVignetteTask implements Runnable {
   final CardboardRenderer renderer;
   final boolean enabled;

   SetVignetteTask(CardboardRenderer renderer, boolean enabled) {
      super();
      this.renderer = renderer;
      this.enabled = enabled;
   }

   @Override
   public void run() {
      this.renderer.distortion.setVignetteEnabled(this.enabled);
   }
}
