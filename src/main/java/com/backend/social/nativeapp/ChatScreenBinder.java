/*
 * Captures a client, an account, an id string, a map and sixteen callbacks. When invoked as a
 * two-argument function with a Composer, it renders SettingsScreenKt.settingsContent with all of
 * them. Nothing is computed here: invoke copies each field into a local and forwards them in a
 * fixed order. The second invoke argument is ignored, and the same captured fields are reused on
 * every call.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.Composer;
import java.util.Map;

import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.QuaternaryFunction;
import app.functional.UnaryFunction;
import settings.SettingsScreenKt;
import kotlin.Unit;

public final class ChatScreenBinder implements BinaryFunction {
    public final BackendClient apiClient;
    public final NativeAccount group;
    public final String groupId;
    public final Map params;
    public final BinaryFunction onLoad;
    public final UnaryFunction onSend;
    public final UnaryFunction onDelete;
    public final BinaryFunction onRefresh;
    public final UnaryFunction onOpen;
    public final UnaryFunction onClose;
    public final NullaryFunction onBack;
    public final UnaryFunction onMute;
    public final UnaryFunction onPin;
    public final NullaryFunction onEdit;
    public final NullaryFunction onCopy;
    public final NullaryFunction onReport;
    public final BinaryFunction onBlock;
    public final QuaternaryFunction onMessage;
    public final BinaryFunction onSelect;
    public final NullaryFunction onDismiss;

    /**
     * Arguments are stored by position, not by parameter name. For example, callClient goes to
     * onLoad, loadMessages to onDelete and micLauncher to onBack, so callers must pass values in
     * field order.
     */
    public ChatScreenBinder(BackendClient backendClient, NativeAccount chatGroup, String str, Map map, BinaryFunction callClient, UnaryFunction callClient2, UnaryFunction loadMessages, BinaryFunction pollingManager, UnaryFunction pollingSocket, UnaryFunction callSocket, NullaryFunction micLauncher, UnaryFunction messageDao, UnaryFunction webSocket, NullaryFunction callSocket2, NullaryFunction isCameraOpen, NullaryFunction messageDao2, BinaryFunction pollingSocket2, QuaternaryFunction callClient3, BinaryFunction callClient4, NullaryFunction onSearchResultClicked, int p21) {
        this.apiClient = backendClient;
        this.group = chatGroup;
        this.groupId = str;
        this.params = map;
        this.onLoad = callClient;
        this.onSend = callClient2;
        this.onDelete = loadMessages;
        this.onRefresh = pollingManager;
        this.onOpen = pollingSocket;
        this.onClose = callSocket;
        this.onBack = micLauncher;
        this.onMute = messageDao;
        this.onPin = webSocket;
        this.onEdit = callSocket2;
        this.onCopy = isCameraOpen;
        this.onReport = messageDao2;
        this.onBlock = pollingSocket2;
        this.onMessage = callClient3;
        this.onSelect = callClient4;
        this.onDismiss = onSearchResultClicked;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
        // A fixed constant is passed through T.d_2.X and given to settingsContent as its last
        // argument; it depends on no field or argument.
        int flags = T.d_2.X(1572865);
        Composer composer2 = (Composer) composer;
        BackendClient apiClient2 = this.apiClient;
        BinaryFunction onSelect = this.onSelect;
        NullaryFunction onDismiss = this.onDismiss;
        NativeAccount group2 = this.group;
        String str = this.groupId;
        Map params = this.params;
        BinaryFunction onLoad = this.onLoad;
        UnaryFunction onSend = this.onSend;
        UnaryFunction onDelete = this.onDelete;
        BinaryFunction onRefresh2 = this.onRefresh;
        UnaryFunction onOpen = this.onOpen;
        UnaryFunction onClose = this.onClose;
        NullaryFunction onBack = this.onBack;
        UnaryFunction onMute = this.onMute;
        UnaryFunction onPin = this.onPin;
        NullaryFunction onEdit = this.onEdit;
        NullaryFunction onCopy = this.onCopy;
        NullaryFunction onReport = this.onReport;
        BinaryFunction onBlock = this.onBlock;
        QuaternaryFunction onMessage = this.onMessage;
        // This argument order must match settingsContent's parameter list exactly. onSelect and
        // onDismiss go last, after onMessage, even though they are read first above.
        SettingsScreenKt.settingsContent(apiClient2, group2, str, params, onLoad, onSend, onDelete, onRefresh2, onOpen, onClose, onBack, onMute, onPin, onEdit, onCopy, onReport, onBlock, onMessage, onSelect, onDismiss, composer2, flags);
        return Unit.INSTANCE;
    }
}
