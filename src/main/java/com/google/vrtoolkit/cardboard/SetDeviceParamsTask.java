/*
 * Installs queued device parameters and raises needsUpdate so the next frame recomputes fields of
 * view and viewports from them.
 */
package com.google.vrtoolkit.cardboard;

class SetDeviceParamsTask implements Runnable {
   final CardboardRenderer renderer;
   final CardboardDeviceParams params;

   SetDeviceParamsTask(CardboardRenderer renderer, CardboardDeviceParams params) {
      super();
      this.renderer = renderer;
      this.params = params;
   }

   @Override
   public void run() {
      this.renderer.paramsProvider.setDeviceParams(this.params);
      this.renderer.needsUpdate = true;
   }
}
