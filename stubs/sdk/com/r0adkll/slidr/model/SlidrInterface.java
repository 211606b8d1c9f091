// Stand-in for Slidr: only the members this app calls (it is only used as a type).
package com.r0adkll.slidr.model;

/** Handle of a swipe-back attachment. */
public interface SlidrInterface {
}
