// Stand-in for material-dialogs' com.afollestad.materialdialogs.DialogAction (the served 0.9.x
// build needs the old support library, which cannot sit beside AndroidX here): which button was hit.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
