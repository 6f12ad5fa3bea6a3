/*
 * Carries the position of a tapped filter row from the strip's adapter back to the activity.
 */
package com.tormedex.extra.utility;

/**
 * Told by RecyclerFilter which filter row was tapped.
 */
public interface ICCallBack {
    void onClick(int position);
}
