/*
 * Restartable content for ChatComposablesKt.SearchBar: it captures all of SearchBar's arguments at
 * construction and, each time invoke runs, calls SearchBar again with those same values and the
 * current composer. The changed flags are the stored flags with the low bit set, passed through
 * RecomposeScopeImplKt.updateChangedFlags, so they depend only on construction and never on
 * invoke's changed argument.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.auth.ChatComposablesKt;

public final class SocialScreenContent implements Function2 {
   public final String name;
   public final Function1 onClick;
   public final int width;
   public final int height;
   public final Function0 leadingIcon;
   public final Function0 trailingIcon;
   public final Function0 colors;
   public final ChatFilter state;
   public final String title;
   public final Function1 subtitle;
   public final int flags;

   public SocialScreenContent(String name, Function1 onClick, int width, int height, Function0 leadingIcon, Function0 trailingIcon, Function0 colors, ChatFilter state, String title, Function1 subtitle, int flags) {
      this.name = name;
      this.onClick = onClick;
      this.width = width;
      this.height = height;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.colors = colors;
      this.state = state;
      this.title = title;
      this.subtitle = subtitle;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // For example, flags 6 becomes 7 before updateChangedFlags, while an odd value such as 7
      // passes the OR unchanged.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      String title = this.title;
      Function1 subtitle = this.subtitle;
      ChatComposablesKt.SearchBar(this.name, this.onClick, this.width, this.height, this.leadingIcon, this.trailingIcon, this.colors, this.state, title, subtitle, composer, changed);
      return Unit.INSTANCE;
   }
}
