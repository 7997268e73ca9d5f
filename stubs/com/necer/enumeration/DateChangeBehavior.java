// Stand-in for NCalendar (com.necer, not served by any registry): why the selected date changed.
package com.necer.enumeration;

public enum DateChangeBehavior {
    /** The first selection, as the calendar is laid out. */
    INITIALIZE,
    /** A day was tapped. */
    CLICK,
    /** Another month was paged to. */
    PAGE
}
