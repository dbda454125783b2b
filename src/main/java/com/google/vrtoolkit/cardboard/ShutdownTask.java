/*
 * Shuts the frame renderer down only while a surface is live, clearing surfaceReady so repeats do
 * nothing, and always counts down the owner's shutdownLatch to release any waiter.
 */
package com.google.vrtoolkit.cardboard;

class ShutdownTask implements Runnable {
   final CardboardRenderer renderer;

   ShutdownTask(CardboardRenderer renderer) {
      super();
      this.renderer = renderer;
   }

   @Override
   public void run() {
      if (this.renderer.renderer != null) {
         if (this.renderer.surfaceReady) {
            this.renderer.surfaceReady = false;
            this.renderer.renderer.onRendererShutdown();
         }
      }

      this.renderer.owner.shutdownLatch.countDown();
   }
}
