package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.religion.R;

/**
 * View binding of fragment_religion_koran: the Koran tab: five chapter shortcuts and the link to all chapters.
 */
public final class FragmentReligionKoranBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemKoranAll;

  @NonNull
  public final ImageView itemKoranAllIv;

  @NonNull
  public final ItemReligionKoranBinding religionKoranOne;

  @NonNull
  public final ItemReligionKoranBinding religionKoranTwo;

  @NonNull
  public final ItemReligionKoranBinding religionKoranThree;

  @NonNull
  public final ItemReligionKoranBinding religionKoranFour;

  @NonNull
  public final ItemReligionKoranBinding religionKoranFive;

  private FragmentReligionKoranBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemKoranAll, @NonNull ImageView itemKoranAllIv, @NonNull ItemReligionKoranBinding religionKoranOne, @NonNull ItemReligionKoranBinding religionKoranTwo, @NonNull ItemReligionKoranBinding religionKoranThree, @NonNull ItemReligionKoranBinding religionKoranFour, @NonNull ItemReligionKoranBinding religionKoranFive) {
    this.rootView = rootView;
    this.itemKoranAll = itemKoranAll;
    this.itemKoranAllIv = itemKoranAllIv;
    this.religionKoranOne = religionKoranOne;
    this.religionKoranTwo = religionKoranTwo;
    this.religionKoranThree = religionKoranThree;
    this.religionKoranFour = religionKoranFour;
    this.religionKoranFive = religionKoranFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReligionKoranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReligionKoranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_religion_koran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReligionKoranBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_koran_all;
      LinearLayout itemKoranAll = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranAll == null) {
        break missingId;
      }

      id = R.id.item_koran_all_iv;
      ImageView itemKoranAllIv = ViewBindings.findChildViewById(rootView, id);
      if (itemKoranAllIv == null) {
        break missingId;
      }

      id = R.id.religion_koran_one;
      View religionKoranOne = ViewBindings.findChildViewById(rootView, id);
      if (religionKoranOne == null) {
        break missingId;
      }
      ItemReligionKoranBinding religionKoranOne_binding = ItemReligionKoranBinding.bind(religionKoranOne);

      id = R.id.religion_koran_two;
      View religionKoranTwo = ViewBindings.findChildViewById(rootView, id);
      if (religionKoranTwo == null) {
        break missingId;
      }
      ItemReligionKoranBinding religionKoranTwo_binding = ItemReligionKoranBinding.bind(religionKoranTwo);

      id = R.id.religion_koran_three;
      View religionKoranThree = ViewBindings.findChildViewById(rootView, id);
      if (religionKoranThree == null) {
        break missingId;
      }
      ItemReligionKoranBinding religionKoranThree_binding = ItemReligionKoranBinding.bind(religionKoranThree);

      id = R.id.religion_koran_four;
      View religionKoranFour = ViewBindings.findChildViewById(rootView, id);
      if (religionKoranFour == null) {
        break missingId;
      }
      ItemReligionKoranBinding religionKoranFour_binding = ItemReligionKoranBinding.bind(religionKoranFour);

      id = R.id.religion_koran_five;
      View religionKoranFive = ViewBindings.findChildViewById(rootView, id);
      if (religionKoranFive == null) {
        break missingId;
      }
      ItemReligionKoranBinding religionKoranFive_binding = ItemReligionKoranBinding.bind(religionKoranFive);

      return new FragmentReligionKoranBinding((LinearLayout) rootView, itemKoranAll, itemKoranAllIv, religionKoranOne_binding, religionKoranTwo_binding, religionKoranThree_binding, religionKoranFour_binding, religionKoranFive_binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
