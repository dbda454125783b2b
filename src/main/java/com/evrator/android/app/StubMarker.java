package com.evrator.android.app;

class StubMarker {
}
