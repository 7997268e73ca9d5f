package com.tormeria.howear.module.event;

/**
 * Kind of tracked item, matching PAGE_ and EVENT_ constant names.
 */
public enum PageEventEnum {

   PAGE,EVENT;

}
