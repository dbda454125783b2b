/*
 * Stands in for ExoPlayer v1's TrackRenderer, the base of the renderers a player drives. Not
 * rebuilt: renderers here only keep the sources they were built on.
 */
package com.google.android.exoplayer;

public abstract class TrackRenderer {
}
