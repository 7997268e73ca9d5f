// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): a floating view laid over
// the activity in front; written from the app's calls.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM, RESULT_LEFT, RESULT_RIGHT, RESULT_TOP, RESULT_BOTTOM
}
