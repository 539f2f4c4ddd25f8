/*
 * Click action that writes a fixed value into one MutableState, chosen by kind: kinds 0, 3, 4 and
 * 9 set true; 1, 5, 6, 7, 10 and 12 set false; 2 sets null; 8 and 11 go through
 * SettingsScreens.setFlag with false; 13 and any other kind treat the state's value as a
 * two-argument function and call it.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.chat.SettingsScreens;

public final class StateSetterAction implements Function0 {
   public final int kind;
   public final MutableState state;

   public StateSetterAction(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      MutableState state = this.state;
      switch(this.kind) {
      case 0:
         state.setValue(Boolean.TRUE);
         return unit;
      case 1:
         state.setValue(Boolean.FALSE);
         return unit;
      case 2:
         state.setValue(null);
         return unit;
      case 3:
         state.setValue(Boolean.TRUE);
         return unit;
      case 4:
         state.setValue(Boolean.TRUE);
         return unit;
      case 5:
         state.setValue(Boolean.FALSE);
         return unit;
      case 6:
         state.setValue(Boolean.FALSE);
         return unit;
      case 7:
         state.setValue(Boolean.FALSE);
         return unit;
      case 8:
         SettingsScreens.setFlag(state, false);
         return unit;
      case 9:
         state.setValue(Boolean.TRUE);
         return unit;
      case 10:
         state.setValue(Boolean.FALSE);
         return unit;
      case 11:
         SettingsScreens.setFlag(state, false);
         return unit;
      case 12:
         state.setValue(Boolean.FALSE);
         return unit;
      case 13: {
         int start = VoiceMessageUi.START;
         ((Function2)state.getValue()).invoke(-1.0F, Boolean.TRUE);
         return unit;
      }
      default: {
         int start = VoiceMessageUi.START;
         ((Function2)state.getValue()).invoke(-1.0F, Boolean.TRUE);
         return unit;
      }
      }
   }
}
