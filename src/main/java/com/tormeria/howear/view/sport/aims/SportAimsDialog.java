package com.tormeria.howear.view.sport.aims;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tormeria.howear.R;

/**
 * The sport goal sheet that a sport card's goal button opens. No file says which goals it offers or
 * where a chosen goal goes, so it shows its title and closes on OK.
 */
public class SportAimsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sport_aims_title)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
