/*
 * Abstract holder for the alarm row views that AlarmItemBinding fills from its mapped array, plus
 * inflate helpers for R.layout.item_alarm. The protected constructor passes the component, root
 * and field count to ViewDataBinding and copies each of its seventeen view arguments into a public
 * final field. Callers reach the views through these fields after inflate returns the concrete
 * binding.
 */
package com.renmero.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.renmero.alarm.alarms.ui.AlarmCountdown;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class ItemAlarmBinding extends ViewDataBinding {

  /**
   * Receives the alar_days view (slot 10 in AlarmItemBinding) through the alarmDays parameter.
   */
  public final AppCompatTextView alarDays;
  /**
   * The layout root itself (slot 0), not a child view.
   */
  public final MaterialCardView alarmCard;
  public final ConstraintLayout alarmInfoContainer;
  public final SwitchCompat alarmStatusSwitch;
  public final ConstraintLayout alarmStatusSwitchContainer;
  public final AppCompatTextView alarmTime;
  public final AppCompatTextView ampm;
  public final AppCompatImageView bedTimeImage;
  /**
   * Typed as AlarmCountdown, so the layout's countdown element must be that class or a subclass,
   * or the cast in AlarmItemBinding fails.
   */
  public final AlarmCountdown countdown;
  public final AppCompatTextView description;
  public final ImageView melodyImage;
  public final MaterialCheckBox removalSelection;
  public final AppCompatTextView status;
  /**
   * Typed only as View, so any view class in the layout satisfies the cast.
   */
  public final View switchDivider;
  public final ImageView testImage;
  public final AppCompatImageView vibrateImage;
  public final AppCompatTextView weekType;

  protected ItemAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView alarmDays, MaterialCardView alarmCard, ConstraintLayout alarmInfoContainer,
      SwitchCompat alarmStatusSwitch, ConstraintLayout alarmStatusSwitchContainer,
      AppCompatTextView alarmTime, AppCompatTextView ampm, AppCompatImageView bedTimeImage,
      AlarmCountdown countdown, AppCompatTextView description, ImageView melodyImage,
      MaterialCheckBox removalSelection, AppCompatTextView status, View switchDivider,
      ImageView testImage, AppCompatImageView vibrateImage, AppCompatTextView weekType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarDays = alarmDays;
    this.alarmCard = alarmCard;
    this.alarmInfoContainer = alarmInfoContainer;
    this.alarmStatusSwitch = alarmStatusSwitch;
    this.alarmStatusSwitchContainer = alarmStatusSwitchContainer;
    this.alarmTime = alarmTime;
    this.ampm = ampm;
    this.bedTimeImage = bedTimeImage;
    this.countdown = countdown;
    this.description = description;
    this.melodyImage = melodyImage;
    this.removalSelection = removalSelection;
    this.status = status;
    this.switchDivider = switchDivider;
    this.testImage = testImage;
    this.vibrateImage = vibrateImage;
    this.weekType = weekType;
  }

  /**
   * Convenience form for callers that have no custom component.
   */
  public static ItemAlarmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component argument of the overload below.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed untyped to inflateInternal, which inflates item_alarm into
   * root and attaches it only when attachToRoot is true.
   */
  @Deprecated
  public static ItemAlarmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<ItemAlarmBinding>inflateInternal(inflater, R.layout.item_alarm, root, attachToRoot, component);

  }
}
