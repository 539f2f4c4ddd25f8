package com.backend.social.nativeapp

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

// Some Kotlin call sites name the members of Alignment.Companion and FontWeight.Companion by their
// R8 letters (`Alignment.o`, `FontWeight.l`); these resolve them to the adapters f0.b_2 and S0.t_2.

internal val Alignment.Companion.i: Alignment get() = f0.b_2.i
internal val Alignment.Companion.n: Alignment.Vertical get() = f0.b_2.n
internal val Alignment.Companion.o: Alignment.Vertical get() = f0.b_2.o

internal val FontWeight.Companion.j: FontWeight get() = S0.t_2.j
internal val FontWeight.Companion.k: FontWeight get() = S0.t_2.k
internal val FontWeight.Companion.l: FontWeight get() = S0.t_2.l
