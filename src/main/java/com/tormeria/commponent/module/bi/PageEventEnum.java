/*
 * Two constants, PAGE and EVENT, with no fields or methods beyond them.
 */
package com.tormeria.commponent.module.bi;

public enum PageEventEnum {

   PAGE,EVENT;

}
