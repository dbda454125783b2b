/*
 * Switches stereo mode only on a real change, telling a RendererAdapter first so its resize then
 * halves or keeps the width.
 */
package com.google.vrtoolkit.cardboard;

class SetStereoEnabledTask implements Runnable {
   final CardboardRenderer renderer;
   final boolean enabled;

   SetStereoEnabledTask(CardboardRenderer renderer, boolean enabled) {
      super();
      this.renderer = renderer;
      this.enabled = enabled;
   }

   @Override
   public void run() {
      if (this.renderer.stereoEnabled != this.enabled) {
         this.renderer.stereoEnabled = this.enabled;
         if (this.renderer.renderer instanceof RendererAdapter) {
            ((RendererAdapter)this.renderer.renderer).setStereoEnabled(this.enabled);
         }

         this.renderer.needsUpdate = true;
         // Re-sends the screen parameters' size in the new mode; the null GL handle is unused, and
         // nothing happens until a renderer exists and the surface is ready.
         this.renderer.onSurfaceChanged(
            null,
            this.renderer.paramsProvider.getScreenParams().getWidth(),
            this.renderer.paramsProvider.getScreenParams().getHeight()
         );
      }
   }
}
