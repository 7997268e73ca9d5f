/*
 * Declares an empty singleton object with no members or state.
 */
package com.tormeria.howear.push.util

object PushLanguageUtil
