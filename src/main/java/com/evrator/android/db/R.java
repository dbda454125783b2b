package com.evrator.android.db;

public final class R {
}
