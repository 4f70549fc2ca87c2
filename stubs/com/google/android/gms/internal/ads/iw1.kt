// Stands for kotlinx-coroutines' ClosedSendChannelException under an R8 name
package com.google.android.gms.internal.ads

typealias iw1 = kotlinx.coroutines.channels.ClosedSendChannelException
