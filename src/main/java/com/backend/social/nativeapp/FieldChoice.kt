package com.backend.social.nativeapp

/** The choice FieldChangeHandler kind 0 receives: the visibility tab picked in tabItem. */
typealias FieldChoice = ChatVisibility
