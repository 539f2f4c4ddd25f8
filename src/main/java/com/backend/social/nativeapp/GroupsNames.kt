package com.backend.social.nativeapp

/** NativeGroupContent's names for the shell's client and its signed-in account. */
typealias GroupsViewModel = BackendClient
typealias GroupsUiState = NativeAccount

/**
 * Usernames met through random chat, lower-cased (SeenMessageIds.ids, which SessionConnector fills
 * on each match): a private conversation with one of them offers the "next random match" action.
 */
object KnownNames {
    @Suppress("UNCHECKED_CAST")
    val names: Set<Any?> get() = SeenMessageIds.ids as Set<Any?>
}

/**
 * The placeholder of the group action sheet's invite field (NativeGroupBarContent mode 0): the
 * invite hint, SocialUiLambda's slot 20 ("Pseudos séparés par une virgule"), which nothing else holds.
 */
object SearchIcons {
    @JvmField val searchIcon: Any = SocialUiLambda.GroupsInviteHint
}

/**
 * NativeGroupBarContent mode 1's click, the backup codes dialog's copy: BackupCodesCopyAction, which
 * takes the same four values (the context, the notice callback, the codes, the dialog's visibility).
 */
@Suppress("UNCHECKED_CAST")
fun ContextCallback(
    context: android.content.Context,
    onResult: Function1<*, *>,
    codes: androidx.compose.runtime.MutableState<*>,
    dialogVisible: androidx.compose.runtime.MutableState<*>,
): () -> Unit = BackupCodesCopyAction(
    context,
    onResult as (String) -> Unit,
    codes as androidx.compose.runtime.MutableState<List<String>>,
    dialogVisible as androidx.compose.runtime.MutableState<Boolean>,
)

/** NativeGroupBarContent mode 1's button label: the backup codes dialog's copy label. */
object ComposerLocals {
    val icon: Any get() = StateKeys.keyTwentyFour
}
