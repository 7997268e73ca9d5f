/*
 * Maps the mini_setting_panel layout onto 28 typed fields: a title bar, the authTitle text, a
 * ScrollView, the FrameLayout emptyFrame and a series of scope rows. Each row is a RelativeLayout
 * with some of a separator View (…Line), a SwitchButton (…Switch) or a TextView (…More). The
 * inflate overloads produce the tree and pass its root to bind, which takes the root itself as
 * animLayout and then resolves 27 children by id in declaration order. The constructor runs only
 * after every lookup succeeds, so no field is ever null.
 */
package com.prinora.mini.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinora.mini.R;
import com.prinora.mini.widget.SwitchButton;
import com.prinora.mini.widget.TitleBar;

public final class MiniSettingPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id; bind assigns the root itself here, so it always equals getRoot() and can
   * never be the cause of the missing-view exception.
   */
  @NonNull
  public final LinearLayout animLayout;

  @NonNull
  public final TextView authTitle;

  /**
   * Typed as ScrollView, so the view with id content_frame must be a ScrollView in the layout, or
   * the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollView contentFrame;

  @NonNull
  public final FrameLayout emptyFrame;

  /**
   * scopeAlbum has a switch but no separator field, while scopeBluetooth and scopeLocation have a
   * More text instead of a switch; every other scope row has both a Line view and a Switch.
   */
  @NonNull
  public final RelativeLayout scopeAlbum;

  /**
   * SwitchButton comes from com.prinora.mini.widget; bind requires the view at scope_album_switch
   * to be that class.
   */
  @NonNull
  public final SwitchButton scopeAlbumSwitch;

  @NonNull
  public final RelativeLayout scopeBluetooth;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View scopeBluetoothLine;

  @NonNull
  public final TextView scopeBluetoothMore;

  @NonNull
  public final RelativeLayout scopeCalendar;

  @NonNull
  public final View scopeCalendarLine;

  @NonNull
  public final SwitchButton scopeCalendarSwitch;

  @NonNull
  public final RelativeLayout scopeCamera;

  @NonNull
  public final View scopeCameraLine;

  @NonNull
  public final SwitchButton scopeCameraSwitch;

  @NonNull
  public final RelativeLayout scopeContact;

  @NonNull
  public final View scopeContactLine;

  @NonNull
  public final SwitchButton scopeContactSwitch;

  @NonNull
  public final RelativeLayout scopeLocation;

  @NonNull
  public final View scopeLocationLine;

  @NonNull
  public final TextView scopeLocationMore;

  @NonNull
  public final RelativeLayout scopeRecord;

  @NonNull
  public final View scopeRecordLine;

  @NonNull
  public final SwitchButton scopeRecordSwitch;

  @NonNull
  public final RelativeLayout scopeWerun;

  @NonNull
  public final View scopeWerunLine;

  @NonNull
  public final SwitchButton scopeWerunSwitch;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private and called only from bind once all 27 lookups have returned non-null, with the same
   * root passed twice: as rootView and as animLayout.
   */
  private MiniSettingPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout animLayout, @NonNull TextView authTitle,
      @NonNull ScrollView contentFrame, @NonNull FrameLayout emptyFrame,
      @NonNull RelativeLayout scopeAlbum, @NonNull SwitchButton scopeAlbumSwitch,
      @NonNull RelativeLayout scopeBluetooth, @NonNull View scopeBluetoothLine,
      @NonNull TextView scopeBluetoothMore, @NonNull RelativeLayout scopeCalendar,
      @NonNull View scopeCalendarLine, @NonNull SwitchButton scopeCalendarSwitch,
      @NonNull RelativeLayout scopeCamera, @NonNull View scopeCameraLine,
      @NonNull SwitchButton scopeCameraSwitch, @NonNull RelativeLayout scopeContact,
      @NonNull View scopeContactLine, @NonNull SwitchButton scopeContactSwitch,
      @NonNull RelativeLayout scopeLocation, @NonNull View scopeLocationLine,
      @NonNull TextView scopeLocationMore, @NonNull RelativeLayout scopeRecord,
      @NonNull View scopeRecordLine, @NonNull SwitchButton scopeRecordSwitch,
      @NonNull RelativeLayout scopeWerun, @NonNull View scopeWerunLine,
      @NonNull SwitchButton scopeWerunSwitch, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.animLayout = animLayout;
    this.authTitle = authTitle;
    this.contentFrame = contentFrame;
    this.emptyFrame = emptyFrame;
    this.scopeAlbum = scopeAlbum;
    this.scopeAlbumSwitch = scopeAlbumSwitch;
    this.scopeBluetooth = scopeBluetooth;
    this.scopeBluetoothLine = scopeBluetoothLine;
    this.scopeBluetoothMore = scopeBluetoothMore;
    this.scopeCalendar = scopeCalendar;
    this.scopeCalendarLine = scopeCalendarLine;
    this.scopeCalendarSwitch = scopeCalendarSwitch;
    this.scopeCamera = scopeCamera;
    this.scopeCameraLine = scopeCameraLine;
    this.scopeCameraSwitch = scopeCameraSwitch;
    this.scopeContact = scopeContact;
    this.scopeContactLine = scopeContactLine;
    this.scopeContactSwitch = scopeContactSwitch;
    this.scopeLocation = scopeLocation;
    this.scopeLocationLine = scopeLocationLine;
    this.scopeLocationMore = scopeLocationMore;
    this.scopeRecord = scopeRecord;
    this.scopeRecordLine = scopeRecordLine;
    this.scopeRecordSwitch = scopeRecordSwitch;
    this.scopeWerun = scopeWerun;
    this.scopeWerunLine = scopeWerunLine;
    this.scopeWerunSwitch = scopeWerunSwitch;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniSettingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root and adds getRoot() to a
    // container itself if it should be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniSettingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and attached afterwards, because inflate
    // with attach true returns the parent, and bind would then cast the parent to LinearLayout and
    // search from it. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.mini_setting_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniSettingPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once rather than the missing-view exception.
      LinearLayout animLayout = (LinearLayout) rootView;

      // id is overwritten before each lookup, so a break leaves the id that failed. Lookups run in
      // the written order: if scope_camera is absent, the eleven lookups before it succeeded and
      // the fifteen after it are skipped.
      id = R.id.auth_title;
      TextView authTitle = ViewBindings.findChildViewById(rootView, id);
      if (authTitle == null) {
        break missingId;
      }

      id = R.id.content_frame;
      ScrollView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.empty_frame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = R.id.scope_album;
      RelativeLayout scopeAlbum = ViewBindings.findChildViewById(rootView, id);
      if (scopeAlbum == null) {
        break missingId;
      }

      id = R.id.scope_album_switch;
      SwitchButton scopeAlbumSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scopeAlbumSwitch == null) {
        break missingId;
      }

      id = R.id.scope_bluetooth;
      RelativeLayout scopeBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (scopeBluetooth == null) {
        break missingId;
      }

      id = R.id.scope_bluetooth_line;
      View scopeBluetoothLine = ViewBindings.findChildViewById(rootView, id);
      if (scopeBluetoothLine == null) {
        break missingId;
      }

      // Each …More lookup expects a TextView; if the layout gives that id another class, the typed
      // assignment fails with ClassCastException instead of returning null.
      id = R.id.scope_bluetooth_more;
      TextView scopeBluetoothMore = ViewBindings.findChildViewById(rootView, id);
      if (scopeBluetoothMore == null) {
        break missingId;
      }

      id = R.id.scope_calendar;
      RelativeLayout scopeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (scopeCalendar == null) {
        break missingId;
      }

      id = R.id.scope_calendar_line;
      View scopeCalendarLine = ViewBindings.findChildViewById(rootView, id);
      if (scopeCalendarLine == null) {
        break missingId;
      }

      id = R.id.scope_calendar_switch;
      SwitchButton scopeCalendarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scopeCalendarSwitch == null) {
        break missingId;
      }

      id = R.id.scope_camera;
      RelativeLayout scopeCamera = ViewBindings.findChildViewById(rootView, id);
      if (scopeCamera == null) {
        break missingId;
      }

      id = R.id.scope_camera_line;
      View scopeCameraLine = ViewBindings.findChildViewById(rootView, id);
      if (scopeCameraLine == null) {
        break missingId;
      }

      id = R.id.scope_camera_switch;
      SwitchButton scopeCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scopeCameraSwitch == null) {
        break missingId;
      }

      id = R.id.scope_contact;
      RelativeLayout scopeContact = ViewBindings.findChildViewById(rootView, id);
      if (scopeContact == null) {
        break missingId;
      }

      id = R.id.scope_contact_line;
      View scopeContactLine = ViewBindings.findChildViewById(rootView, id);
      if (scopeContactLine == null) {
        break missingId;
      }

      id = R.id.scope_contact_switch;
      SwitchButton scopeContactSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scopeContactSwitch == null) {
        break missingId;
      }

      id = R.id.scope_location;
      RelativeLayout scopeLocation = ViewBindings.findChildViewById(rootView, id);
      if (scopeLocation == null) {
        break missingId;
      }

      id = R.id.scope_location_line;
      View scopeLocationLine = ViewBindings.findChildViewById(rootView, id);
      if (scopeLocationLine == null) {
        break missingId;
      }

      id = R.id.scope_location_more;
      TextView scopeLocationMore = ViewBindings.findChildViewById(rootView, id);
      if (scopeLocationMore == null) {
        break missingId;
      }

      id = R.id.scope_record;
      RelativeLayout scopeRecord = ViewBindings.findChildViewById(rootView, id);
      if (scopeRecord == null) {
        break missingId;
      }

      id = R.id.scope_record_line;
      View scopeRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (scopeRecordLine == null) {
        break missingId;
      }

      id = R.id.scope_record_switch;
      SwitchButton scopeRecordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scopeRecordSwitch == null) {
        break missingId;
      }

      id = R.id.scope_werun;
      RelativeLayout scopeWerun = ViewBindings.findChildViewById(rootView, id);
      if (scopeWerun == null) {
        break missingId;
      }

      id = R.id.scope_werun_line;
      View scopeWerunLine = ViewBindings.findChildViewById(rootView, id);
      if (scopeWerunLine == null) {
        break missingId;
      }

      id = R.id.scope_werun_switch;
      SwitchButton scopeWerunSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scopeWerunSwitch == null) {
        break missingId;
      }

      // The title bar is looked up last, so a layout missing both title_bar and any earlier id
      // reports the earlier one.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast a second time here for the
      // rootView field.
      return new MiniSettingPanelBinding((LinearLayout) rootView, animLayout, authTitle,
          contentFrame, emptyFrame, scopeAlbum, scopeAlbumSwitch, scopeBluetooth, scopeBluetoothLine,
          scopeBluetoothMore, scopeCalendar, scopeCalendarLine, scopeCalendarSwitch, scopeCamera,
          scopeCameraLine, scopeCameraSwitch, scopeContact, scopeContactLine, scopeContactSwitch,
          scopeLocation, scopeLocationLine, scopeLocationMore, scopeRecord, scopeRecordLine,
          scopeRecordSwitch, scopeWerun, scopeWerunLine, scopeWerunSwitch, titleBar);
    }
    // getResourceName turns the int id into a package:type/entry name, so a missing
    // scope_werun_line yields a message ending in id/scope_werun_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
