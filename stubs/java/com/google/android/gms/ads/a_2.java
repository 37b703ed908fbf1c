package com.google.android.gms.ads;

/**
 * Stand-in for the Play Services ad listener (no ad service is served here): a() is told when a
 * shown ad has closed.
 */
public abstract class a_2 {
    public abstract void a();
}
