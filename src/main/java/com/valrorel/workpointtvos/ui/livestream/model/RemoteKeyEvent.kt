/*
 * Wraps a key event so it can be posted on the bus.
 */
package com.valrorel.workpointtvos.ui.livestream.model

import android.view.KeyEvent

data class RemoteKeyEvent(val event: KeyEvent)
