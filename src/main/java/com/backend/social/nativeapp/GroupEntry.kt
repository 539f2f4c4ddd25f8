package com.backend.social.nativeapp

/** A group row of the conversation list (GroupEntry(id, name)). */
typealias GroupEntry = Group
