/*
 * Builds a 40×40 grid mesh for one eye's distortion pass and uploads it to two GL buffers whose
 * ids and index count callers read from the public fields. Each grid point is placed across the
 * viewport relative to the lens center, undistorted through the blue coefficients' inverse, then
 * redistorted with red and green to get per-channel sample coordinates and a vignette weight. The
 * GL calls need a current context on the constructing thread.
 */
package com.google.vrtoolkit.cardboard;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

class DistortionMesh {
   public int vertexBufferId;
   public int indexBufferId;
   public int indexCount;
   final DistortionCorrector distortion;

   public DistortionMesh(
      DistortionCorrector corrector,
      DistortionCoefficients redDistortion,
      DistortionCoefficients greenDistortion,
      DistortionCoefficients blueDistortion,
      float textureWidth,
      float textureHeight,
      float textureOffsetX,
      float textureOffsetY,
      float screenWidth,
      float screenHeight,
      float lensCenterX,
      float lensCenterY,
      float viewportX,
      float viewportY,
      float viewportWidth,
      float viewportHeight,
      boolean flip
   ) {
      super();
      this.distortion = corrector;
      this.vertexBufferId = -1;
      this.indexBufferId = -1;
      // 40 x 40 grid with 9 floats per vertex
      float[] vertexData = new float[14400];
      int vertexOffset = 0;

      for (int row = 0; row < 40; row++) {
         for (int column = 0; column < 40; column++) {
            // Column 0 gives viewportX / screenWidth and column 39 gives (viewportX +
            // viewportWidth) / screenWidth; v works the same way for rows.
            float u = column / 39.0F * (viewportWidth / screenWidth) + viewportX / screenWidth;
            float v = row / 39.0F * (viewportHeight / screenHeight) + viewportY / screenHeight;
            float x = u * screenWidth - lensCenterX;
            float y = v * screenHeight - lensCenterY;
            float radius = (float) Math.sqrt(x * x + y * y);
            float undistortScale;
            if (radius > 0.0F) {
               // inverse(r) / r rescales the offset so its length becomes the radius whose
               // evaluateScaled equals r; the exact center keeps scale 1 to avoid dividing by
               // zero.
               undistortScale = blueDistortion.inverse(radius) / radius;
            } else {
               undistortScale = 1.0F;
            }

            float undistortedX = x * undistortScale;
            float undistortedY = y * undistortScale;
            // Vertex positions come from the undistorted offset shifted by the texture offset and
            // divided by texture size, later mapped from 0..1 to -1..1.
            float textureX = (undistortedX + textureOffsetX) / textureWidth;
            float textureY = (undistortedY + textureOffsetY) / textureHeight;
            float undistortedRadius = radius * undistortScale;
            float greenScale;
            if (undistortedRadius > 0.0F) {
               // Green and red each scale the undistorted offset back out by their own polynomial,
               // then re-add the lens center and normalize by screen size.
               greenScale = greenDistortion.evaluate(undistortedRadius);
            } else {
               greenScale = 1.0F;
            }

            float greenU = (undistortedX * greenScale + lensCenterX) / screenWidth;
            float greenV = (greenScale * undistortedY + lensCenterY) / screenHeight;
            float redScale;
            if (undistortedRadius > 0.0F) {
               redScale = redDistortion.evaluate(undistortedRadius);
            } else {
               redScale = 1.0F;
            }

            float redU = (undistortedX * redScale + lensCenterX) / screenWidth;
            float redV = (redScale * undistortedY + lensCenterY) / screenHeight;
            // Fade out towards the viewport edges
            float fadeDistance = 0.05F / undistortScale;
            float edgeX = x + lensCenterX
               - DistortionCorrector.clamp(x + lensCenterX, viewportX + fadeDistance, viewportX + viewportWidth - fadeDistance);
            float edgeY = y + lensCenterY
               - DistortionCorrector.clamp(y + lensCenterY, viewportY + fadeDistance, viewportY + viewportHeight - fadeDistance);
            float edgeDistance = (float) Math.sqrt(edgeX * edgeX + edgeY * edgeY);
            float vignette = corrector.vignetteEnabled
               ? 1.0F - DistortionCorrector.clamp(edgeDistance / fadeDistance, 0.0F, 1.0F)
               : 1.0F;
            // Mirrors every coordinate pair on both axes but leaves position and vignette alone.
            if (flip) {
               u = 1.0F - u;
               redU = 1.0F - redU;
               greenU = 1.0F - greenU;
               v = 1.0F - v;
               redV = 1.0F - redV;
               greenV = 1.0F - greenV;
            }

            // Nine floats per vertex: position x, y, vignette, red u, v, green u, v, then the
            // grid's own u, v.
            vertexData[vertexOffset + 0] = 2.0F * textureX - 1.0F;
            vertexData[vertexOffset + 1] = 2.0F * textureY - 1.0F;
            vertexData[vertexOffset + 2] = vignette;
            vertexData[vertexOffset + 3] = redU;
            vertexData[vertexOffset + 4] = redV;
            vertexData[vertexOffset + 5] = greenU;
            vertexData[vertexOffset + 6] = greenV;
            vertexData[vertexOffset + 7] = u;
            vertexData[vertexOffset + 8] = v;
            vertexOffset += 9;
         }
      }

      // 39 triangle strips of 80 indices, joined by 38 repeated indices
      this.indexCount = 3158;
      short[] indexData = new short[this.indexCount];
      int indexOffset = 0;
      int rowStart = 0;

      // Row 0 pairs vertices 0..39 with 40..79 and ends at 39, so row 1 starts at 79 and walks
      // down to 40 paired with 119..80; the repeated index is the previous row's last one, giving
      // degenerate triangles between strips.
      for (int row = 0; row < 39; row++) {
         if (row > 0) {
            indexData[indexOffset] = indexData[indexOffset - 1];
            indexOffset++;
         }

         // Strips run alternately forwards and backwards
         int vertex = rowStart;
         for (int column = 0; column < 40; column++) {
            if (column > 0) {
               if (row % 2 == 0) {
                  vertex++;
               } else {
                  vertex--;
               }
            }

            indexData[indexOffset++] = (short) vertex;
            indexData[indexOffset++] = (short) (vertex + 40);
         }

         rowStart = vertex + 40;
      }

      // Direct buffers in native byte order, rewound to position 0, are what glBufferData reads
      // from.
      FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      ((Buffer) vertexBuffer.put(vertexData)).position(0);
      ShortBuffer indexBuffer = ByteBuffer.allocateDirect(indexData.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
      ((Buffer) indexBuffer.put(indexData)).position(0);
      int[] bufferIds = new int[2];
      GLES20.glGenBuffers(2, bufferIds, 0);
      this.vertexBufferId = bufferIds[0];
      this.indexBufferId = bufferIds[1];
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.vertexBufferId);
      GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexData.length * 4, vertexBuffer, GLES20.GL_STATIC_DRAW);
      GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.indexBufferId);
      GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.length * 2, indexBuffer, GLES20.GL_STATIC_DRAW);
      // Binding 0 to both targets leaves them unbound after the upload.
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
      GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
   }
}
