package com.evrator.android.app;

class UnusedMarker {
}
