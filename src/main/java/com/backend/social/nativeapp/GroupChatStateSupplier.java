/*
 * Reads scroll and layout information from one LazyListState, and the kind fixed at construction
 * decides what invoke returns. Kinds 0, 1 and 4 hand off to NativeGroupChatUiKt.visibleItemKeys or
 * GifReactionUi.isTextFitting, kinds 2 and 5 collect the String keys of the items visible right
 * now, and kind 3 and every other kind pair the scroll-in-progress flag with isTextFitting. Each
 * call reads the state afresh, so the result reflects the layout at the moment invoke runs.
 */
package com.backend.social.nativeapp;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.collections.CollectionsKt;

public final class GroupChatStateSupplier implements Function0 {
   public final int kind;
   public final LazyListState state;

   public GroupChatStateSupplier(LazyListState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return NativeGroupChatUiKt.visibleItemKeys(this.state);
      case 1:
         return GifReactionUi.isTextFitting(this.state);
      case 2: {
         Object members = this.state.getLayoutInfo().getVisibleItemsInfo();
         ArrayList list = new ArrayList<>();
         Iterator iterator = ((Iterable)members).iterator();
         // Keep only the entries whose value is a String.
         while(iterator.hasNext()) {
            Object value = ((LazyListItemInfo)iterator.next()).getKey();
            String key;
            if (value instanceof String) {
               key = (String)value;
            } else {
               key = null;
            }
            // A null key fails the instanceof test as well, so for visible keys "a", 7, null, "b"
            // the list becomes [a, b]; with nothing visible it is empty.
            if (key != null) {
               list.add(key);
            }
         }
         return CollectionsKt.toList(list);
      }
      // The pair's first value says whether a scroll is running, the second is the isTextFitting
      // answer for the same state.
      case 3: {
         LazyListState state = this.state;
         Boolean flag = state.isScrollInProgress();
         Boolean fitting = GifReactionUi.isTextFitting(state);
         return new Pair(flag, fitting);
      }
      case 4:
         return GifReactionUi.isTextFitting(this.state);
      case 5: {
         Object members = this.state.getLayoutInfo().getVisibleItemsInfo();
         ArrayList list = new ArrayList<>();
         Iterator iterator = ((Iterable)members).iterator();
         while(iterator.hasNext()) {
            Object value = ((LazyListItemInfo)iterator.next()).getKey();
            String key;
            if (value instanceof String) {
               key = (String)value;
            } else {
               key = null;
            }
            if (key != null) {
               list.add(key);
            }
         }
         return CollectionsKt.toList(list);
      }
      default: {
         LazyListState state = this.state;
         Boolean flag = state.isScrollInProgress();
         Boolean fitting = GifReactionUi.isTextFitting(state);
         return new Pair(flag, fitting);
      }
      }
   }
}
