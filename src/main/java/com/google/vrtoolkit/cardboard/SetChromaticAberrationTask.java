/*
 * Passes the chromatic aberration setting to the distortion corrector without raising needsUpdate.
 */
package com.google.vrtoolkit.cardboard;

class SetChromaticAberrationTask implements Runnable {
   final CardboardRenderer renderer;
   final boolean enabled;

   SetChromaticAberrationTask(CardboardRenderer renderer, boolean enabled) {
      super();
      this.renderer = renderer;
      this.enabled = enabled;
   }

   @Override
   public void run() {
      this.renderer.distortion.setChromaticAberrationEnabled(this.enabled);
   }
}
